/*
 * Holds a name, a value and an extra string; all start null and are replaced by their setters with
 * no checks.
 */
package cn.albevex.home.Data;

/**
 * KeyValue 对
 */
public class KeyValueTriple {
    /** 名称 */
    private String name;
    /** 值 */
    private String value;
    /** 拓展 */
    private String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
