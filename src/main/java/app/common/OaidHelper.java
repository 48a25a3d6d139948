/*
 * Fetches the device's advertising identifiers through MdidSdkHelper and hands the OAID to an
 * OaidCallback. requestDeviceIds calls initSdk, which registers this object as the SDK's listener,
 * and turns listed return codes into failure messages. Results delivered later arrive in
 * OnSupport, which reports failure for a null supplier and otherwise passes the OAID to onSuccess.
 * The isSupport flag does not gate onSuccess.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    /**
     * Public and may be null; each callback site checks it before use.
     */
    public OaidCallback listener;

    public OaidHelper(OaidCallback listener) {
        this.listener = listener;
    }

    /**
     * 初始化sdk
     */
    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 获取设备标识符
     */
    public void requestDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        // A thrown exception is reported as a call error (1008615).
        int errCode = 0; //直接返回值方式调用 InitSdk
        try {
            errCode = initSdk(context);
        } catch (Exception e) {
            errCode = 1008615;
        }
        // 1008614 and any unlisted code, including 0, report nothing from this method.
        switch (errCode) {
            case 1008614:
                break;
            case 1008615:
                if (listener != null) {
                    listener.onFailure("反射调用出错");
                }
                break;
            case 1008611:
                if (listener != null) {
                    listener.onFailure("不支持的设备厂商");
                }
                break;
            case 1008612:
                if (listener != null) {
                    listener.onFailure("不支持的设备");
                }
                break;
            case 1008613:
                if (listener != null) {
                    listener.onFailure("加载配置文件出错");
                }
                break;
        }
    }

    /**
     * 结果回调
     *
     * @param isSupport true：是否支持获取设备标识符
     * @param idSupplier 设备标识符接口
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        if (idSupplier == null) {
            if (listener != null) {
                listener.onFailure("不支持");
            }
            return;
        }
        // Only the OAID reaches the callback; VAID and AAID go only into the text built below.
        final String oaid = idSupplier.getOAID();
        final String vaid = idSupplier.getVAID();
        final String aaid = idSupplier.getAAID();
        StringBuilder sb = new StringBuilder();
        sb.append("support: ").append(isSupport ? "true" : "false").append("\n");
        sb.append("OAID: ").append(oaid).append("\n");
        sb.append("VAID: ").append(vaid).append("\n");
        sb.append("AAID: ").append(aaid).append("\n");
        if (listener != null) {
            listener.onSuccess(oaid);
        }
    }

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(@NonNull String message);
    }
}
