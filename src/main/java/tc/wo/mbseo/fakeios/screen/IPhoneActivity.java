/*
 * Builds a simple home screen: an IOSWorld view goes into the icon container, and four identical
 * App Store icons fill the bottom bar. Each icon is drawn by IOSIcon into a Bitmap, using
 * dimension resources for the gap and the label size. Each bitmap is shown in an ImageView with
 * weight 1.
 */
package tc.wo.mbseo.fakeios.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tc.wo.mbseo.fakeios.R;
import tc.wo.mbseo.fakeios.screen.ios.IOSWorld;
import tc.wo.mbseo.fakeios.screen.ios.display.IOSIcon;
import tc.wo.mbseo.fakeios.screen.ios.engine.World;

public class IPhoneActivity extends AppCompatActivity {
    private FrameLayout flIconContainer;
    private LinearLayout llBottom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iphone);
        flIconContainer = findViewById(R.id.flIconContainer);
        llBottom = findViewById(R.id.llBottom);
        World world = new IOSWorld(this);
        flIconContainer.addView(world);

        // Fills four bottom-bar slots with the same icon.
        for(int i=0; i<4; ++i){
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Equal weights make LinearLayout split the spare width evenly among the four slots.
            layoutParams.weight = 1.0f;
            imageView.setLayoutParams(layoutParams);

            IOSIcon icon = new IOSIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_store), "App store");
            icon.setSpace(getResources().getDimension(R.dimen.icon_image_text_space));
            icon.setTextSize(getResources().getDimension(R.dimen.icon_name_text_size));
            // The icon is rendered once to a bitmap, and the ImageView shows that image.
            Bitmap bitmap = icon.createBitmap();
            imageView.setImageBitmap(bitmap);

            llBottom.addView(imageView);
        }
    }
}
