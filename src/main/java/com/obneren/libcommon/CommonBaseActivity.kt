/*
 * Base activity that adds each instance to ActivityManager on create and removes it on destroy,
 * keeps an isForeground flag through the lifecycle callbacks, and opens with the soft keyboard
 * hidden. Its dispatchTouchEvent drops touch-downs that come too soon after the last accepted one.
 * A down outside a focused EditText first calls closePopupWindow and then hides the keyboard.
 * onDestroy empties the lifecycle's observer map by reflection before calling through.
 */
package com.obneren.libcommon

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.internal.FastSafeIterableMap
import com.obneren.libcommon.manager.ActivityManager

public open class CommonBaseActivity : AppCompatActivity(){

    /**
     * Set true in onStart, onResume and onPause and false in onStop and onDestroy, so it only
     * reads false once the activity has stopped.
     */
    var isForeground:Boolean = false
    /**
     * Time of the last touch-down let through; starting at 0 means the first down always passes.
     */
    private var mLastClickTime:Long=0
    /**
     * Public switch read through isTouchFilterEnabled; setting it false turns off both the
     * fast-tap drop and the keyboard hiding in dispatchTouchEvent.
     */
    var touchFilterEnabled:Boolean = true
    private val timeInterval = 500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.addActivity(this)
        initWindow()
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = true
    }

    override fun onStop() {
        isForeground = false
        super.onStop()
    }


    override fun onDestroy() {
       try {
          // Reaches the private mObserverMap of the lifecycle object by reflection; if the field
          // is missing or of another type, the catch prints the error and destruction still goes
          // on.
          val field = lifecycle.javaClass.getDeclaredField("mObserverMap")
         field.isAccessible = true

          val iterable = field.get(lifecycle) as FastSafeIterableMap<Any, Any?>
           val interator  = iterable.iterator();
           // Each observer is removed through the map's own iterator, then the field itself is set
           // to null.
           while (interator.hasNext()){
               val entry = interator.next();
                   if(iterable.contains(entry.key)){
                       iterable.remove(entry.key)
                   }
           }
         field.set(lifecycle,null)
        } catch (e: Exception) {
           e.printStackTrace()
       }
        super.onDestroy()
        isForeground = false
        ActivityManager.removeActivity(this)
    }

    private fun initWindow(){
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }


   /**
    * Hook run just before the keyboard is hidden on a down outside the focused EditText; the
    * default does nothing.
    */
   open fun closePopupWindow(){

   }

   fun isTouchFilterEnabled():Boolean{
       return touchFilterEnabled
   }

    /**
     * Only ACTION_DOWN is filtered, and only while isTouchFilterEnabled() is true. A down within
     * 500 ms of the last accepted down is consumed and never reaches the views. With downs at 1000,
     * 1400 and 1600 ms, the one at 1400 is swallowed and the one at 1600 passes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchFilterEnabled()&&ev.action==MotionEvent.ACTION_DOWN) {
            /*防止快速点击*/
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime <= timeInterval) { //根据你的情况调时间
                return true
            }
            /*隐藏输入法*/
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                closePopupWindow()
                hideKeyboard(v?.windowToken)
            }
            mLastClickTime = currentTime
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Compares the touch point with the focused EditText's position in the window and its size,
     * using strict bounds so the edge counts as outside. For a field at left 100, top 200, 300
     * wide and 50 high, a touch at (150, 220) keeps the keyboard and one at (150, 260) hides it.
     * With null or non-EditText focus it returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        var shouldHide = false
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right
                && event.y > top && event.y < bottom
            ) {
                shouldHide = false;
            } else {
                shouldHide = true
            }
        }
        return shouldHide
    }
    /**
     * Returns false without calling the input method manager when no window token is available.
     */
    private fun hideKeyboard(token: IBinder?): Boolean {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        return false
    }
}
