/*
 * Shows a recovery-style text menu of six rows whose highlight moves with the volume keys.
 * onCreate binds the six TextViews into tvSelectList and highlights row 0. onKeyDown moves
 * selectIndex up or down, and select() wraps it into range and repaints every row. All other keys
 * get the default handling.
 */
package tc.wo.mbseo.fakeios.screen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import tc.wo.mbseo.fakeios.R;

public class AndroidRecoveryActivity extends AppCompatActivity {
    /**
     * Holds six rows, and its length sets the wrap bounds in select.
     */
    private TextView[] tvSelectList = new TextView[6];
    private int selectIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_recovery);
        tvSelectList[0] = findViewById(R.id.tvSelectNum0);
        tvSelectList[1] = findViewById(R.id.tvSelectNum1);
        tvSelectList[2] = findViewById(R.id.tvSelectNum2);
        tvSelectList[3] = findViewById(R.id.tvSelectNum3);
        tvSelectList[4] = findViewById(R.id.tvSelectNum4);
        tvSelectList[5] = findViewById(R.id.tvSelectNum5);
        select(selectIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the volume keys as consumed, so they are not passed on to default
        // handling.
        boolean ret = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:
                // This can reach -1 or 6, and select wraps it.
                --selectIndex;
                select(selectIndex);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ++selectIndex;
                select(selectIndex);
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void select(int idx){
        int pointColor = ContextCompat.getColor(this, R.color.androidRecoveryPoint);
        // Wraps around the ends: -1 becomes 5 (last row) and 6 becomes 0.
        if(idx < 0){
            idx = tvSelectList.length -1;
        }else if( idx >= tvSelectList.length){
            idx = 0;
        }
        // The wrapped value is stored back so the next key press starts from a valid row.
        selectIndex = idx;
        // Every row is reset first, so only the selected row keeps the point-colour background
        // with white text.
        for(int i=0; i<tvSelectList.length; ++i){
            TextView tv = tvSelectList[i];
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTextColor(pointColor);
            if(i == selectIndex){
                tv.setBackgroundColor(pointColor);
                tv.setTextColor(Color.WHITE);
            }
            tv.invalidate();
        }
    }
}
