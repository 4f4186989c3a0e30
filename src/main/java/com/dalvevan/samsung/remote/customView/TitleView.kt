/*
 * Title bar that inflates its own layout and fills a left icon, a right icon and a title from XML
 * attributes. The icons are public so callers can attach actions, and the title TextView is
 * reached through getTitleTextView.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalvevan.samsung.remote.R

class TitleView : FrameLayout {
    lateinit var leftImg: ImageView
    lateinit var rightImg: ImageView
    private lateinit var titleText: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_title, this, true)
        leftImg = view.findViewById(R.id.left_action_img)
        rightImg = view.findViewById(R.id.right_action_img)
        titleText = view.findViewById(R.id.header_title)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        // A missing drawable attribute gives id 0, and setImageResource(0) leaves the image empty.
        val leftDrawable = typedArray.getResourceId(R.styleable.TitleView_left_img_drawable, 0)
        leftImg.setImageResource(leftDrawable)
        val rightDrawable = typedArray.getResourceId(R.styleable.TitleView_right_img_drawable, 0)
        rightImg.setImageResource(rightDrawable)
        // the icons' words, which they show (LabelImageView)
        leftImg.contentDescription = typedArray.getString(R.styleable.TitleView_left_img_text)
        rightImg.contentDescription = typedArray.getString(R.styleable.TitleView_right_img_text)
        titleText.text = typedArray.getString(R.styleable.TitleView_title_text)
        // Defaults to 0, a fully transparent color, when the attribute is absent.
        val textColor = typedArray.getColor(
            R.styleable.TitleView_title_text_color, 0
        )
        titleText.setTextColor(textColor)
        // Only 0 hides an icon, as GONE so it takes no space; any other value, including the
        // default 1, shows it.
        val leftVisible = typedArray.getInt(R.styleable.TitleView_left_img_is_visible, 1)
        val rightVisible = typedArray.getInt(R.styleable.TitleView_right_img_is_visible, 1)
        leftImg.visibility = if ((leftVisible == 0)) GONE else VISIBLE
        rightImg.visibility = if ((rightVisible == 0)) GONE else VISIBLE
    }

    fun getTitleTextView(): TextView {
        return titleText
    }

}
