/*
 * Mutable holder for one password entry: identity and timestamps, display settings (colour,
 * background, icon), login, password, URL, description, a usage count, a favourite flag and a list
 * of custom FieldValue entries. The constructor sets only id and title. Every other field starts
 * as null, 0, false or an empty list and is filled through setters. Equality and hashing use just
 * id and createTime, so two models with the same id and creation time are equal even when their
 * titles or passwords differ.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.threeten.bp.LocalDateTime;

public class PasswordModel {

    /**
     * Must be non-null: equals and hashCode call methods on it directly and would throw
     * NullPointerException.
     */
    private String id;

    /**
     * Second half of the identity; may be null, and two null values compare equal.
     */
    private LocalDateTime createTime;

    /**
     * Written by setUpdateTime and printed by toString; it plays no part in equals or hashCode.
     */
    private LocalDateTime updateTime;

    private String title;

    private String color;

    private String background;

    private String icon;

    private String url;

    private String login;

    private String password;

    private String description;

    private long usedTime;

    private boolean favorite;

    /**
     * Starts as an empty list, so getCustomFields is non-null until setCustomFields stores another
     * reference, which may be null.
     */
    private List<FieldValue> customFields = new ArrayList<>();

    public PasswordModel(String id,
                         String title) {

        this.id = id;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a plain PasswordModel.
        if (o == null || getClass() != o.getClass()) return false;

        PasswordModel that = (PasswordModel) o;

        if (!id.equals(that.id)) return false;
        // Example: both ids equal and both createTimes null gives true; one null and one set gives
        // false.
        return createTime != null ? createTime.equals(that.createTime) : that.createTime == null;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Mixes the same two fields equals compares, so equal models hash alike; a null createTime
        // contributes 0.
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        return result;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this model.
     */
    public List<FieldValue> getCustomFields() {
        return customFields;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setCustomFields(List<FieldValue> customFields) {
        // Stores the reference as given; later changes to the caller's list show through the
        // model.
        this.customFields = customFields;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        // Prints every field, including updateTime, and customFields through the list's own
        // toString.
        return "PasswordModel{" +
                "id='" + id + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", title='" + title + '\'' +
                ", color='" + color + '\'' +
                ", background='" + background + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", login='" + login + '\'' +
                ", password='" + password + '\'' +
                ", description='" + description + '\'' +
                ", isFavorite=" + favorite + "\'" +
                ", customFields=" + customFields +
                '}';
    }

}
