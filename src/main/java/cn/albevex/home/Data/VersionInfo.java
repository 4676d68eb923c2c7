package cn.albevex.home.Data;

/**
 * The newest version the server knows: its name ("home_1.0", the version after the last "_") and
 * the message shown when it is newer than the installed one.
 */
public class VersionInfo {
    private final String name;
    private final String value;

    public VersionInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
