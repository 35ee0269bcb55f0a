/*
 * Draws each channel as a centered TextView and restyles it for the normal, selected, focused and
 * disabled states, using values stored on the adapter. createHolder hands off to createTextHolder.
 * Each ChannelHolder-typed apply method casts to TextHolder before coloring, so any other
 * ChannelHolder throws ClassCastException. The package-private setters must run before holders are
 * built and styled. applyBackground and applySelectedTextColor also overwrite the stored normal
 * background and selected color, so later restyles reuse the new values. Concrete subclasses still
 * supply getGroups from ItemDelegate.
 */
package com.org.nongke.widgit.channel;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.nongke.widgit.channel.delegate.BaseItemDelegate;

/**
 * BaseItemDelegate is used without a type argument, so VH erases to ChannelHolder and the
 * ChannelHolder overloads below are the interface methods; the TextHolder overloads are separate
 * public methods.
 */
public abstract class ChannelAdapter extends BaseItemDelegate {

    /**
     * Text size is read when the holder is created. Call setTextSize first, or the size stays 0.
     */
    public TextHolder createTextHolder(ViewGroup parent, String title) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        // textSize is applied as raw pixels, not sp, so callers pass an already-scaled value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return new TextHolder(textView);
    }

    /**
     * 文字大小
     */
    private int textSize;

    /**
     * 正常背景
     */
    private int normalBackground;
    /**
     * 正常文字颜色
     */
    private int normalTextColor;

    /**
     * 选中后背景
     */
    private int selectedBackground;
    /**
     * 选中后文字颜色
     */
    private int selectedTextColor;

    /**
     * 点击时背景
     */
    private int pressedBackground;

    /**
     * 不可点击后背景
     */
    private int disabledBackground;
    /**
     * 不可点击后文字颜色
     */
    private int disabledTextColor;

    @Override
    public ChannelHolder createHolder(ViewGroup parent, String title) {
        return createTextHolder(parent, title);
    }

    void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    void setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
    }

    void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    void setPressedBackground(int pressedBackground) {
        this.pressedBackground = pressedBackground;
    }

    void setDisabledBackground(int disabledBackground) {
        this.disabledBackground = disabledBackground;
    }

    void setDisabledTextColor(int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    /**
     * Backgrounds go to setBackgroundResource, so they are drawable resource ids, while text
     * colors go to setTextColor as color ints.
     */
    public void applyNormal(TextHolder holder) {
        holder.textView.setTextColor(normalTextColor);
        holder.textView.setBackgroundResource(normalBackground);
    }

    @Override
    public void applyNormal(ChannelHolder holder) {
        applyNormal((TextHolder) holder);
    }

    public void applySelected(TextHolder holder) {
        holder.textView.setTextColor(selectedTextColor);
        holder.textView.setBackgroundResource(selectedBackground);
    }

    @Override
    public void applySelected(ChannelHolder holder) {
        applySelected((TextHolder) holder);
    }

    /**
     * Focused reuses the pressed background with the normal text color; there is no focused color
     * of its own.
     */
    public void applyFocused(TextHolder holder) {
        holder.textView.setBackgroundResource(pressedBackground);
        holder.textView.setTextColor(normalTextColor);
    }

    @Override
    public void applyFocused(ChannelHolder holder) {
        applyFocused((TextHolder) holder);
    }

    public void applyDisabled(TextHolder holder) {
        holder.textView.setBackgroundResource(disabledBackground);
        holder.textView.setTextColor(disabledTextColor);
    }

    @Override
    public void applyDisabled(ChannelHolder holder) {
        applyDisabled((TextHolder) holder);
    }

    /**
     * Unlike applyBackground, this leaves the stored textSize untouched, so holders created later
     * still get the old size.
     */
    void applyTextSize(View itemView, int textSize) {
        TextView textView = (TextView) itemView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Also replaces normalBackground, so the next applyNormal on any holder of this adapter uses
     * this background.
     */
    void applyBackground(View itemView, int background) {
        normalBackground = background;
        itemView.setBackgroundResource(background);
    }

    /**
     * Recolors the view at once whatever state it is in, and stores the color for later
     * applySelected calls.
     */
    void applySelectedTextColor(View itemView, int textColor) {
        selectedTextColor = textColor;
        TextView textView = (TextView) itemView;
        textView.setTextColor(textColor);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its ChannelAdapter; the
     * constructor throws ClassCastException unless itemView is a TextView.
     */
    public class TextHolder extends ChannelHolder {

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        private TextView textView;
    }
}
