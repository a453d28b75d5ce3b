/*
 * Shows a report's photo file paths as thumbnails in a RecyclerView, with one extra trailing cell
 * for adding a photo. All taps go to the single OnItemClic listener given to setOnItemClic. A
 * thumbnail or the add cell reports which kind of cell it was. A delete mark reports the photo's
 * current position. The listener decides what happens, then refreshes the adapter.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obneren.standardbicycle.R
import java.io.File

/**
 * The photos taken for a report, followed by one "take a photo" cell. The adapter shows the list
 * it was given (or the last one passed to setData), so a caller that adds to that list only needs
 * notifyDataSetChanged().
 */
class FaultImgAdapter(list: ArrayList<String>) : RecyclerView.Adapter<FaultImgAdapter.ImgViewHolder>() {

    private var list: List<String> = list
    /**
     * Null until setOnItemClic is called, and taps before then do nothing.
     */
    private var onItemClic: OnItemClic? = null

    interface OnItemClic {
        /**
         * isImg is true for a photo cell and false for the "take a photo" cell.
         */
        fun onClick(isImg: Boolean)

        /**
         * The delete mark of the photo at position psion was tapped.
         */
        fun delect(psion: Int)
    }

    fun setOnItemClic(onItemClic: OnItemClic) {
        this.onItemClic = onItemClic
    }

    /**
     * Replaces the list and rebinds every cell, including the trailing add cell.
     */
    fun setData(list: List<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImgViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fault_img, parent, false)
        return ImgViewHolder(view)
    }

    /**
     * One more than the photo count, so an empty list still shows the add cell. With 3 photos,
     * positions 0 to 2 are photos and 3 is the add cell.
     */
    override fun getItemCount(): Int = list.size + 1

    override fun onBindViewHolder(holder: ImgViewHolder, position: Int) {
        val isImg = position < list.size
        if (isImg) {
            // Each string is loaded as a local file path, not as a URL.
            Glide.with(holder.ivImg).load(File(list[position])).centerCrop().into(holder.ivImg)
            holder.tvDelete.visibility = View.VISIBLE
            holder.tvAdd.visibility = View.GONE
        } else {
            // Clearing first cancels any Glide load still running on this recycled view, so a late
            // photo can't overwrite the add icon.
            Glide.with(holder.ivImg).clear(holder.ivImg)
            holder.ivImg.setImageResource(R.drawable.fault_img_add)
            holder.tvDelete.visibility = View.GONE
            holder.tvAdd.visibility = View.VISIBLE
        }
        // isImg is fixed at bind time. This holds because every list change goes through
        // notifyDataSetChanged, which rebinds each cell.
        holder.ivImg.setOnClickListener { onItemClic?.onClick(isImg) }
        holder.tvDelete.setOnClickListener {
            // Read when tapped rather than taken from the bound position, because rows may have
            // moved since binding. The check drops holders being removed or now past the last
            // photo.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < list.size) {
                onItemClic?.delect(pos)
            }
        }
    }

    class ImgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        val tvAdd: TextView = itemView.findViewById(R.id.tv_add)
        val tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
    }
}
