/*
 * Feeds synthetic touch gestures to a 200 by 200 px RockerView and checks what its shake listener
 * hears in state-change mode with eight directions. setUp measures and lays out the view so it has
 * a real size, then registers a listener that logs start, each direction and finish into heard.
 */
package com.pridavio.wawaji.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RockerViewTest {

    /** What the listener heard, in order: "start", the directions, "finish". */
    private final List<Object> heard = new ArrayList<>();
    private RockerView rocker;
    private long downTime;

    @Before
    public void setUp() {
        rocker = new RockerView(RuntimeEnvironment.getApplication(), null);
        rocker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rocker.layout(0, 0, 200, 200);
        rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void direction(RockerView.Direction direction) {
                heard.add(direction);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
    }

    private void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            // The down time is kept for every later event of the same gesture, because
            // MotionEvent.obtain expects it on each event.
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        rocker.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsTheFourMainDirectionsAndTheCentre() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 190, 100);
        // Screen y grows downwards, so y 10 is above the centre at (100, 100) and is expected to
        // read as up.
        touch(MotionEvent.ACTION_MOVE, 100, 10);
        touch(MotionEvent.ACTION_MOVE, 10, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 190);
        // (105, 103) lies about 5.8 px from the centre, sqrt(25 + 9), and is expected to count as
        // the centre again.
        touch(MotionEvent.ACTION_MOVE, 105, 103);
        touch(MotionEvent.ACTION_UP, 105, 103);

        assertEquals(Arrays.<Object>asList("start", RockerView.Direction.DIRECTION_CENTER,
                RockerView.Direction.DIRECTION_RIGHT, RockerView.Direction.DIRECTION_UP,
                RockerView.Direction.DIRECTION_LEFT, RockerView.Direction.DIRECTION_DOWN,
                RockerView.Direction.DIRECTION_CENTER, "finish"), heard);
    }

    @Test
    public void stateChangeModeReportsADirectionOnlyWhenItChanges() {
        touch(MotionEvent.ACTION_DOWN, 190, 100);
        // This point, offset (80, 10), and the next one, offset (95, -5), are both still right of
        // the centre, so in state-change mode neither move adds a new entry.
        touch(MotionEvent.ACTION_MOVE, 180, 110);
        touch(MotionEvent.ACTION_MOVE, 195, 95);
        // Offset (80, -80) lies at 45 degrees up and to the right, giving UP_RIGHT. The CANCEL
        // that follows is expected to end the gesture with finish, just as an UP would.
        touch(MotionEvent.ACTION_MOVE, 180, 20);
        touch(MotionEvent.ACTION_CANCEL, 180, 20);

        assertEquals(Arrays.<Object>asList("start", RockerView.Direction.DIRECTION_RIGHT,
                RockerView.Direction.DIRECTION_UP_RIGHT, "finish"), heard);
    }
}
