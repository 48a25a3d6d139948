package app.realm;

/**
 * Accessors shared by DateRealmBean and its proxy. The names must match the column names
 * dateTimeStr, dateTime and mediaType.
 */
public interface DateRealmBeanRealmProxyInterface {
    public String realmGet$dateTimeStr();
    public void realmSet$dateTimeStr(String value);
    public long realmGet$dateTime();
    public void realmSet$dateTime(long value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
}
