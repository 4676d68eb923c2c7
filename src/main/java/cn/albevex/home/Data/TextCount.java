/*
 * Pairs a text with an int count; both are replaced by their setters without checks.
 */
package cn.albevex.home.Data;

/**
 * 文本计数
 */
public class TextCount {
    private String text;
    private int count;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
