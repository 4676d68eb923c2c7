/*
 * Pairs an int code with a name; there are no setters, so both values are fixed once the object is
 * built.
 */
package cn.albevex.home.Data;

/**
 * 代码和名称
 */
public class CodeName {
    /** 代码 */
    private int code;
    /** 名称 */
    private String name;

    public CodeName() {

    }

    public CodeName(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns only the name, never the code; after the no-argument constructor this is null.
     */
    @Override
    public String toString() {
        return name;
    }
}
