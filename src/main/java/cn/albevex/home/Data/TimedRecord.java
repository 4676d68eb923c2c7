/*
 * Holds a coded, named record with a sequence number, description, summary and several long time
 * values: created, updated, deleted, expiry and duration. Identity rests on createdAt alone
 * through equals and hashCode, so records count as the same whenever their creation times match.
 */
package cn.albevex.home.Data;

public class TimedRecord {
    private String code;
    private String name;
    private int sequence;
    private String description;
    private String summary;
    private long createdAt;
    private long updatedAt;
    private long deletedAt;
    private long expireAt;
    private long duration;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Compares only createdAt: two records with createdAt 1000 but different codes and names are
     * equal, so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (object instanceof TimedRecord) {
            return createdAt == ((TimedRecord) object).getCreatedAt();
        }
        return false;
    }

    /**
     * XORs the high 32 bits into the low 32 before the cast; for createdAt 1000 the high half is
     * 0, giving hash 1000.
     */
    @Override
    public int hashCode() {
        // The hash comes from createdAt alone, matching equals.
        return (int) (createdAt ^ (createdAt >>> 32));
    }
}
