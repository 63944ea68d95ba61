/*
 * Lists the two purchase kinds, each carrying its short string code.
 */
package app.billing;

public enum ProductType {

    INAPP("inapp"),
    SUBS("subs");

    public final String code;

    ProductType(String code) {
        this.code = code;
    }
}
