/*
 * Shows a privacy-consent dialog with no title that the user cannot cancel, with a tappable policy
 * link in its text and agree and disagree buttons. The host creates it with newInstance, chains
 * setUrl and setCallback, then shows it. onCreateView wires each button to report true or false
 * through the callback, and the link span opens the "/news/detail" route with the stored url.
 * onStart re-applies the window's cancel rules, centering, transparent background and wrap-content
 * size each time the fragment starts.
 */
package com.cymevio.pl.lib_core.widget

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.cymevio.pl.lib_core.R

/**
 * The link span is found by searching this text for the bracketed policy title, so that title must
 * stay in it word for word.
 */
const val content =
    "请你务必审慎阅读、充分理解“隐私政策”各条款，我们将搜集您的个人信息以便提供优质的服务。\n你可阅读《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"

class PrivacyDialog : DialogFragment() {
    private var callback: Callback? = null
    private var url: String? = null

    private lateinit var tvPrivacy: TextView
    private lateinit var btnAgree: Button
    private lateinit var btnDisagree: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here rather than later.
        d.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            // Outside taps and back are both disabled and neither button dismisses, so closing the
            // dialog is left to the callback.
            dialog.setCancelable(false)

            val window = dialog.window
            window?.setGravity(Gravity.CENTER)
            // A transparent window background lets the inflated layout's own background show at
            // its edges.
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params: WindowManager.LayoutParams? = window?.attributes
            window?.attributes = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_fragment_app_privacy, container, false)
        tvPrivacy = root.findViewById(R.id.tvPrivacy)
        btnAgree = root.findViewById(R.id.btnAgree)
        btnDisagree = root.findViewById(R.id.btnDisagree)

        btnAgree.setOnClickListener {
            callback?.callback(true)
        }

        btnDisagree.setOnClickListener {
            callback?.callback(false)
        }


        // For example, if the title starts at index k, the span covers k up to k + 6, the six
        // characters of the bracketed title.
        val start = content.indexOf("《隐私政策》")
        val builder = SpannableString(content)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // greenChannel makes ARouter skip its interceptors; url is null here if setUrl was
                // never called.
                ARouter.getInstance()
                    .build("/news/detail")
                    .withString("title", "隐私政策")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .greenChannel()
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the theme's link color but drops the default underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }

        }, start, start + "《隐私政策》".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tvPrivacy.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        return root
    }

    /**
     * Returns this dialog so setUrl and setCallback can be chained before showing.
     */
    fun setCallback(callback: Callback) = apply {
        this.callback = callback
    }

    fun setUrl(url: String) = apply {
        this.url = url
    }

    interface Callback {
        fun callback(agree: Boolean)
    }

    companion object {

        @JvmStatic
        fun newInstance(): PrivacyDialog {
            return PrivacyDialog()
        }
    }
}
