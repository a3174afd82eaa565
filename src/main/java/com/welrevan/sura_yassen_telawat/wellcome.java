/*
 * Splash screen: it plays R.anim.wellcome_animation on one image and, when the animation ends,
 * closes itself and opens MainActivity.
 */
package com.welrevan.sura_yassen_telawat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class wellcome extends AppCompatActivity {
    ImageView imageViewanim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);
        imageViewanim = findViewById(R.id.imageViewanim);
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wellcome_animation);
        // setAnimation does not start the animation at once. It runs when the view is next drawn,
        // which is after the listener below is attached.
        imageViewanim.setAnimation(myanim);

        myanim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                // called after the animation has completed

                finish();
                // Calling finish before startActivity takes this screen off the back stack, so
                // pressing Back in MainActivity does not return here.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

    }

}
