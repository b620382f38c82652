/*
 * Runs a full-screen, swipeable introduction of nine slides, each with a title, a description, a
 * picture and three colours. onCreate builds the slide list first, because updateDots, the pager
 * adapter and the page listener all read it. The adapter inflates one slide layout per page, and
 * the listener recolours the dot row and relabels the buttons whenever the page changes. Skip, or
 * Next on the last page, ends the activity.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public class IntroActivity extends Activity {

    private ViewPager viewPager;
    private MyViewPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    private Button skipButton;
    private Button nextButton;

    /**
     * Rebuilt from scratch on every page change, with one TextView per slide.
     */
    private TextView[] dotViews;
    /**
     * Filled once in onCreate and read by the adapter, the listener and the dot builder. Its size
     * is the page count.
     */
    private ArrayList<ListEntry> slides;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intro is marked as shown as soon as it opens, so leaving it any way, not just
        // through Skip or Start, counts.
        AppSettings.setIntroWasShown(true);

        // On Lollipop and later the layout extends under the status bar. setTransparentStatusBar
        // below makes that bar see-through, so slide backgrounds show behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.ir_activity_intro);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        Typeface font = FontLoader.getBoldFont(this);

        skipButton.setTypeface(font);
        nextButton.setTypeface(font);

        slides = new ArrayList<ListEntry>();
        // The colour sets repeat in a cycle of four: slides 1, 5 and 9 share one set, 2 and 6
        // another, 3 and 7 a third, and 4 and 8 the last. The adapter uses each entry's sortOrder
        // as the page background, and updateDots uses padding for idle dots and textColor for the
        // active dot.
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_1_title"),
                ResourceHelper.getString("ir_intro_slide_1_desc"),
                ResourceHelper.getDrawable("ir_intro_slider1"),
                android.graphics.Color.parseColor("#f98da5"),
                android.graphics.Color.parseColor("#d1395c"),
                android.graphics.Color.parseColor("#e95950")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_2_title"),
                ResourceHelper.getString("ir_intro_slide_2_desc"),
                ResourceHelper.getDrawable("ir_intro_slider2"),
                android.graphics.Color.parseColor("#8cf9eb"),
                android.graphics.Color.parseColor("#14a895"),
                android.graphics.Color.parseColor("#20d2bb")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_3_title"),
                ResourceHelper.getString("ir_intro_slide_3_desc"),
                ResourceHelper.getDrawable("ir_intro_slider3"),
                android.graphics.Color.parseColor("#93c6fd"),
                android.graphics.Color.parseColor("#2278d4"),
                android.graphics.Color.parseColor("#3395ff")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_4_title"),
                ResourceHelper.getString("ir_intro_slide_4_desc"),
                ResourceHelper.getDrawable("ir_intro_slider4"),
                android.graphics.Color.parseColor("#e4b5fc"),
                android.graphics.Color.parseColor("#a854d4"),
                android.graphics.Color.parseColor("#c873f4")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_5_title"),
                ResourceHelper.getString("ir_intro_slide_5_desc"),
                ResourceHelper.getDrawable("ir_intro_slider5"),
                android.graphics.Color.parseColor("#f98da5"),
                android.graphics.Color.parseColor("#d1395c"),
                android.graphics.Color.parseColor("#e95950")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_6_title"),
                ResourceHelper.getString("ir_intro_slide_6_desc"),
                ResourceHelper.getDrawable("ir_intro_slider6"),
                android.graphics.Color.parseColor("#8cf9eb"),
                android.graphics.Color.parseColor("#14a895"),
                android.graphics.Color.parseColor("#20d2bb")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_7_title"),
                ResourceHelper.getString("ir_intro_slide_7_desc"),
                ResourceHelper.getDrawable("ir_intro_slider7"),
                android.graphics.Color.parseColor("#93c6fd"),
                android.graphics.Color.parseColor("#2278d4"),
                android.graphics.Color.parseColor("#3395ff")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_8_title"),
                ResourceHelper.getString("ir_intro_slide_8_desc"),
                ResourceHelper.getDrawable("ir_intro_slider8"),
                android.graphics.Color.parseColor("#e4b5fc"),
                android.graphics.Color.parseColor("#a854d4"),
                android.graphics.Color.parseColor("#c873f4")
        ));
        slides.add(new ListEntry(
                ResourceHelper.getString("ir_intro_slide_9_title"),
                ResourceHelper.getString("ir_intro_slide_9_desc"),
                ResourceHelper.getDrawable("ir_intro_slider9"),
                android.graphics.Color.parseColor("#f98da5"),
                android.graphics.Color.parseColor("#d1395c"),
                android.graphics.Color.parseColor("#e95950")
        ));

        // Dots for the first page are drawn by hand because the page listener is added later and
        // never reports the starting page.
        updateDots(0);

        setTransparentStatusBar();

        pagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishIntro();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page forward while one remains. Example with nine slides: on index 7
                // the next index is 8, which is below 9, so the pager advances. On index 8 it is
                // 9, so the intro finishes.
                int current = getItem(+1);
                if (current < slides.size()) {
                    viewPager.setCurrentItem(current);
                } else {
                    finishIntro();
                }
            }
        });

    }

    /**
     * Keeps the dot row and both buttons in step with the selected page. The two empty callbacks
     * exist only because the interface requires them.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // changing the next button text between next and start
            if (position == slides.size() - 1) {
                // last page: show the start text and hide skip
                nextButton.setText(getString(R.string.ir_intro_start));
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.ir_intro_next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Creates pages on demand from slides. The inflated root view itself is the key object the
     * pager tracks, which is why isViewFromObject compares by identity and destroyItem casts the
     * object back to a View to remove it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ListEntry slide = slides.get(position);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with attachToRoot false, so the view is attached only once, by the explicit
            // addView after it is filled.
            View view = inflater.inflate(R.layout.ir_intro_slide, container, false);

            try {
                TextView slideTitle = (TextView) view.findViewById(R.id.intro_side_title);
                TextView slideSubTitle = (TextView) view.findViewById(R.id.intro_slide_desc);
                ImageView imageSlide = (ImageView) view.findViewById(R.id.intro_slide_image);
                RelativeLayout slideContainer = (RelativeLayout) view.findViewById(R.id.ir_intro_main);

                // Each child is null-checked, so a slide layout missing one of these ids still
                // shows the rest. Any other error while filling is logged, and the page is still
                // added.
                if (slideTitle != null) {
                    slideTitle.setText(slide.title);
                    slideTitle.setTypeface(FontLoader.getBoldFont(IntroActivity.this));
                }

                if (slideSubTitle != null) {
                    slideSubTitle.setText(slide.subtitle);
                    slideSubTitle.setTypeface(FontLoader.getRegularFont(IntroActivity.this));
                }

                if (imageSlide != null) {
                    imageSlide.setImageDrawable(slide.icon);
                }

                if (slideContainer != null) {
                    slideContainer.setBackgroundColor(slide.sortOrder);
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * Recreates every dot on each call instead of recolouring in place. All dots first take the
     * current slide's padding colour, then the dot at currentPage is given that slide's textColor.
     * With an empty slide list the loop never runs and the length check skips the final lookup, so
     * nothing is indexed.
     */
    private void updateDots(int currentPage) {
        dotViews = new TextView[slides.size()];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(slides.get(currentPage).padding);
            dotsLayout.addView(dotViews[i]);
        }

        if (dotViews.length > 0)
            dotViews[currentPage].setTextColor(slides.get(currentPage).textColor);
    }

    /**
     * Returns the pager's current index shifted by i. Next passes +1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Finishing is the only exit from the intro. An exception during finish is logged rather than
     * propagated.
     */
    private void finishIntro() {
        try {
            finish();
        } catch (Exception error) {
            Logger.error(error);
        }
    }

    /**
     * The system-bar-backgrounds flag is added first, because the window applies setStatusBarColor
     * only when that flag is set.
     */
    private void setTransparentStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
