/*
 * Shows a fixed array of drawable resource ids, one ImageView per entry, with no layout file: each
 * view is built in code and its background is set to the id at the item's position.
 */
package com.obneren.standardbicycle.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class SimpleViewAdapter(private val imageArray: Array<Int>) :
    RecyclerView.Adapter<SimpleViewAdapter.SimpleViewHolder>() {

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // 创建一个 ImageView 实例
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // MATCH_PARENT in both directions makes each item fill the RecyclerView's width and
            // height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // 使用创建的 ImageView 实例初始化 ViewHolder
        return SimpleViewHolder(imageView)
    }

    /**
     * The count equals the array length, so position in onBindViewHolder always indexes inside it;
     * an array of three ids gives items 0 to 2.
     */
    override fun getItemCount(): Int {
        return imageArray.size
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // 获取 ViewHolder 中的 View
        val imageView = holder.itemView as ImageView
        // 设置 ImageView 的背景图片为 imageArray 中对应索引的图片资源 ID
        imageView.setBackgroundResource(imageArray[position])
    }
}
