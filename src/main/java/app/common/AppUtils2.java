package app.common;

import android.content.Context;

import com.fenmelio.ejax.ngkb.R;

public class AppUtils2 {
    //版权
    public static String getCopyright(Context context) {
        return context.getString(R.string.copyright);
    }


    //启动页LOGO
    public static int getLogoResId() {
        return R.mipmap.ic_splash_logo;
    }

    //广告平台配置
    public static String getAdConfigJson() {
        // Returns a fixed JSON string with gdt_id and tt_id keys. Nothing in it changes at run
        // time.
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }

}
