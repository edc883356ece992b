// Stand-in for Google Maps (com.google.android.gms.maps.SupportMapFragment): an AndroidX fragment
// that shows a plain placeholder instead of map tiles (there is no maps renderer): a flat colour,
// the word "Map", and each marker as a dot placed around the camera target (Web Mercator at the
// camera zoom), with its title once its info window is shown. Tapping a dot is a marker click.
// getMapAsync hands the GoogleMap over on the main thread once the fragment's view exists, as the
// real fragment does.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a flat colour, the word Map and each marker as a red dot instead of map tiles. Dots sit by
 * Web Mercator around the camera target, at 256 dp times 2^zoom per world width, so zoom 2 spans
 * 1024 dp. Lifting a tap within 24 dp of a dot clicks the nearest one through
 * GoogleMap.clickMarker, and a shown info window is only the title text. getMapAsync callbacks
 * made before onViewCreated wait in a list and are then posted to the main thread.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean ready;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PlaceholderView view = new PlaceholderView(inflater.getContext(), map);
        map.setOnChange(new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        ready = false;
        map.setOnChange(null);
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private static final class PlaceholderView extends View {

        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        PlaceholderView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            density = getResources().getDisplayMetrics().density;
            paint.setTextSize(14 * density);
            setBackgroundColor(Color.rgb(0xd8, 0xe8, 0xd0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(Color.rgb(0x55, 0x6b, 0x55));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Map", getWidth() / 2f, paint.getTextSize() * 1.5f, paint);
            for (Marker marker : map.getMarkers()) {
                PointF point = toScreen(marker.getPosition());
                paint.setColor(Color.rgb(0xd3, 0x2f, 0x2f));
                canvas.drawCircle(point.x, point.y, 6 * density, paint);
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    paint.setColor(Color.rgb(0x21, 0x21, 0x21));
                    canvas.drawText(marker.getTitle(), point.x, point.y - 10 * density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return false;
            }
            Marker nearest = null;
            float nearestDistance = 24 * density;
            for (Marker marker : map.getMarkers()) {
                PointF point = toScreen(marker.getPosition());
                float distance = (float) Math.hypot(point.x - event.getX(), point.y - event.getY());
                if (distance <= nearestDistance) {
                    nearest = marker;
                    nearestDistance = distance;
                }
            }
            if (nearest != null) {
                map.clickMarker(nearest);
                invalidate();
            }
            return true;
        }

        /** Web Mercator, with the camera target at the centre of the view. */
        private PointF toScreen(LatLng latLng) {
            CameraPosition camera = map.getCameraPosition();
            double worldSize = 256 * density * Math.pow(2, camera.zoom);
            return new PointF(
                    (float) (getWidth() / 2.0 + (mercatorX(latLng) - mercatorX(camera.target)) * worldSize),
                    (float) (getHeight() / 2.0 + (mercatorY(latLng) - mercatorY(camera.target)) * worldSize));
        }

        private static double mercatorX(LatLng latLng) {
            return (latLng.longitude + 180) / 360;
        }

        private static double mercatorY(LatLng latLng) {
            double sin = Math.sin(Math.toRadians(latLng.latitude));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }
    }
}
