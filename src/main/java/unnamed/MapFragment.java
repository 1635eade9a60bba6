/*
 * Hosts a map inside a platform Fragment by forwarding lifecycle callbacks to a
 * MapFragmentLifecycleHelper, which owns the map delegate. Options reach the helper as a
 * GoogleMapOptions parcelable under the "MapOptions" key, either from newInstanceWithOptions
 * arguments or from XML attributes in onInflate. Start-up callbacks call super first and the
 * helper second, and shutdown callbacks call the helper first and super last, so the map starts
 * after the fragment and stops before it.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapFragment extends Fragment {

    /**
     * Created with the fragment and kept for its whole life; most lifecycle methods below forward
     * to it.
     */
    private final MapFragmentLifecycleHelper delegate = new MapFragmentLifecycleHelper(this);

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public static MapFragment newInstanceWithOptions(GoogleMapOptions options) {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        // The key is the same one onInflate writes, so options set in code and options from XML
        // travel under one name.
        bundle.putParcelable("MapOptions", options);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    /**
     * Calls the {@code callback} once the map is ready to be used.
     *
     * @param callback The {@link OnMapReadyCallback} that is triggered when the
     *                 map is ready to be used.
     */
    public final void getMapAsync(OnMapReadyCallback callback) {
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        Preconditions.checkNotNull(callback, "callback must not be null.");
        delegate.getMapAsync(callback);
    }

    /**
     * Lets the map know it's entering ambient mode.
     * @param bundle the bundle to send to the map
     */
    public final void onEnterAmbient(Bundle bundle) {
        Preconditions.checkMainThread("onEnterAmbient must be called on the main thread.");
        // Before the map delegate exists, an ambient call is dropped rather than queued;
        // onExitAmbient behaves the same way.
        if (delegate.getDelegate() != null) {
            ((MapFragmentDelegate) delegate.getDelegate()).onEnterAmbient(bundle);
        }
    }

    /**
     * Lets the map know it's exiting ambient mode.
     */
    public final void onExitAmbient() {
        Preconditions.checkMainThread("onExitAmbient must be called on the main thread.");
        if (delegate.getDelegate() != null) {
            ((MapFragmentDelegate) delegate.getDelegate()).onExitAmbient();
        }
    }

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Setting this class's loader on the saved state lets parcelable classes inside it be
        // found when the bundle is unpacked; the step is skipped when either value is null.
        ClassLoader classLoader = MapFragment.class.getClassLoader();
        if (savedInstanceState != null && classLoader != null) {
            savedInstanceState.setClassLoader(classLoader);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override // android.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity goes to the helper after super, and the platform calls onAttach before
        // onCreate, so the helper has it by the time it is created.
        MapFragmentLifecycleHelper.setActivity(delegate, activity);
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Making the view clickable keeps touches on the map from passing through to views behind
        // the fragment.
        View view = delegate.onCreateView(layoutInflater, viewGroup, bundle);
        view.setClickable(true);
        return view;
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override // android.app.Fragment
    public final void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override // android.app.Fragment
    public final void onInflate(Activity activity, AttributeSet attributeSet, Bundle bundle) {
        // permitAll lifts every StrictMode thread check while inflation runs; the finally block
        // restores the caller's policy even when something throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            super.onInflate(activity, attributeSet, bundle);
            MapFragmentLifecycleHelper helper = delegate;
            MapFragmentLifecycleHelper.setActivity(helper, activity);
            // Options are read from the layout's XML attributes and wrapped in a new bundle, kept
            // apart from the saved-state bundle passed alongside.
            GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attributeSet);
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("MapOptions", options);
            helper.onInflate(activity, bundle2, bundle);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override // android.app.Fragment
    public final void onLowMemory() {
        delegate.onLowMemory();
        super.onLowMemory();
    }

    @Override // android.app.Fragment
    public final void onPause() {
        delegate.onPause();
        super.onPause();
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // The loader is set before super writes into the bundle, and the helper saves its state
        // after the fragment's own.
        ClassLoader classLoader = MapFragment.class.getClassLoader();
        if (bundle != null && classLoader != null) {
            bundle.setClassLoader(classLoader);
        }
        super.onSaveInstanceState(bundle);
        delegate.onSaveInstanceState(bundle);
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override // android.app.Fragment
    public final void onStop() {
        delegate.onStop();
        super.onStop();
    }

    @Override // android.app.Fragment
    public final void setArguments(Bundle bundle) {
        // Overridden only to make it final; it adds nothing to the base behavior.
        super.setArguments(bundle);
    }
}
