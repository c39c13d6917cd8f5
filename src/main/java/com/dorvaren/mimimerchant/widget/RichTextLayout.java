/*
 * Wraps one multi-line editor in a clickable frame and hands that editor out, so callers can set
 * its text or read it back as HTML through getHtml. Every constructor runs the same init, so each
 * layout holds exactly one editor, which fills it.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorvaren.mimimerchant.R;

/**
 * A clickable box holding a multi-line text editor; the typed text is read back as HTML.
 */
public class RichTextLayout extends FrameLayout {
    private Editor mEditor;

    public RichTextLayout(Context context) {
        super(context);
        init(context);
    }

    public RichTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RichTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        mEditor = new Editor(context);
        // A fixed id lets the editor be found with findViewById, and lets Android save and restore
        // its text under that id.
        mEditor.setId(R.id.rich_text_editor);
        mEditor.setGravity(Gravity.TOP | Gravity.START);
        mEditor.setHint("请输入活动内容");
        // MATCH_PARENT in both directions makes the editor fill the frame; with top-start gravity
        // the text begins in the upper corner however tall the box is.
        addView(mEditor, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Editor getmEditor() {
        return mEditor;
    }

    /**
     * The editor of RichTextLayout.
     */
    public static class Editor extends AppCompatEditText {

        public Editor(Context context) {
            super(context);
        }

        /**
         * The text as HTML, e.g. "<p dir=\"ltr\">满100减20</p>"; "" when nothing is typed.
         */
        public String getHtml() {
            // getText() is checked for null before length, so an editor without an Editable yields
            // "" instead of a NullPointerException.
            if (getText() == null || getText().length() == 0) {
                return "";
            }
            return Html.toHtml(getText());
        }
    }
}
