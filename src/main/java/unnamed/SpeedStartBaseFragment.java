/*
 * Splits view setup so that the binding and broadcast manager are filled before the subclass
 * builds its view, and offers a connectivity check.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment;

/**
 * Base of the speed-test start page: fills its binding and broadcast manager, then hands view
 * creation to the two-argument forms.
 */
public abstract class SpeedStartBaseFragment extends Fragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    public void inject(LayoutInflater inflater, ViewGroup container) {
        // Because of this cast, only SpeedStartFragment can use this base; any other subclass
        // throws ClassCastException here.
        SpeedStartFragment fragment = (SpeedStartFragment) this;
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        fragment.binding = FragmentSpeedStartBinding.inflate(inflater, container, false);
        fragment.localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject runs first, so the subclass's onCreateView already finds the binding set.
        inject(inflater, container);
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The framework's onViewCreated runs before the subclass's one-argument form.
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /**
     * requireContext throws if the fragment is not attached to a context.
     */
    public final boolean isNetworkAvailable() {
        return isNetworkAvailable(requireContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
