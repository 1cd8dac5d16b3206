/*
 * Toast text plus a drawable resource id that ToastDialog shows above it.
 */
package unnamed;

public class ToastData {
    public String text;
    public int icon;

    public ToastData(){}

    public ToastData(String text, int icon){
        this.text = text;
        this.icon = icon;
    }

}
