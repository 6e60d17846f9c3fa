// Stand-in for the unserved RxPermissions (com.tbruyelle.rxpermissions2): the headless fragment
// that asks for permissions and passes the answer (all granted or not) to the waiting callback.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(boolean allGranted);
    }

    private final Map<Integer, Callback> pending = new HashMap<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, Callback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xff + 1; // small codes (a fragment may use 16 bits)
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.onResult(allGranted);
    }
}
