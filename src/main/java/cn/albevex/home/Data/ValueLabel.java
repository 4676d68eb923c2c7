/*
 * Pairs an int value with a label; there are no setters, so both are fixed once built.
 */
package cn.albevex.home.Data;

/**
 * 键值对
 */
public class ValueLabel {
    /** 键 */
    private int value;
    /** 值 */
    private String label;

    public ValueLabel() {

    }

    public ValueLabel(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns only the label, or null after the no-argument constructor.
     */
    @Override
    public String toString() {
        return label;
    }
}
