/*
 * Draws a thin segmented progress bar across the screen width. A gradient line goes underneath,
 * gaps are painted between segments, and every segment after the current page is covered in flat
 * grey. setPageLayout sets the page count and the per-segment width, while page-change callbacks
 * only move currentPage and redraw. A spring, listened to from attach, drives horizontal scrolling
 * once pageCount exceeds scrollThreshold.
 */
package com.dalnera.iig.components.stepperheader;

import app.ui.ActionBarConfigurable;
import app.ui.ColorResolver;
import app.ui.DashedEdgeAttrs;
import app.ui.PerfTracer;
import app.ScrollIndicator;
import app.ui.Slide;
import app.ui.Spring;
import app.ui.SpringConfig;
import app.ui.SpringListener;
import app.ui.SpringSystem;
import app.ui.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import info.greensoft.igplus.R;

public class StepperHeader extends View implements ScrollIndicator, SpringListener, ActionBarConfigurable {
   private int currentPage;
   private final Paint gradientPaint;
   public final Paint dividerPaint;
   public final Paint pendingPaint;
   private int pageCount;
   private int screenWidth;
   /**
    * Pixel width of one segment, rounded up by setPageLayout so that the segments plus the gaps
    * cover at least the screen width.
    */
   public int segmentWidth;
   public int gapWidth;
   private final int[] warmColors;
   private final int[] coldColors;
   private final int[][] colorSets;
   private final int[] activeColors;
   /**
    * Read from the second styled attribute, with a default of 5; without an AttributeSet it stays
    * 0, so onSpringUpdate scrolls whenever pageCount is positive.
    */
   private int scrollThreshold;
   private int strokeWidth;
   private final Spring scrollHelper;

   public StepperHeader(Context context) {
      this(context, (AttributeSet)null);
   }

   public StepperHeader(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public StepperHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.warmColors = new int[]{ColorResolver.resolve(this.getContext(), R.color.warm_left), ColorResolver.resolve(this.getContext(), R.color.warm_mid), ColorResolver.resolve(this.getContext(), R.color.warm_right)};
      this.coldColors = new int[]{ColorResolver.resolve(this.getContext(), R.color.cold_left), ColorResolver.resolve(this.getContext(), R.color.cold_mid), ColorResolver.resolve(this.getContext(), R.color.cold_right)};
      this.colorSets = new int[][]{this.warmColors, this.coldColors};
      if (attributeSet != null) {
         TypedArray a = context.obtainStyledAttributes(attributeSet, DashedEdgeAttrs.StepperHeader, defStyleAttr, 0);
         // The first styled attribute selects the palette: 1 picks the cold colors, and any other
         // value picks the warm ones.
         this.activeColors = a.getInt(0, 0) == 1 ? this.coldColors : this.warmColors;
         this.scrollThreshold = a.getInt(1, 5);
         a.recycle();
      } else {
         this.activeColors = this.colorSets[0];
      }

      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      this.screenWidth = metrics.widthPixels;
      this.gapWidth = Math.round(ViewUtils.dipToPx(metrics, 3));
      this.strokeWidth = Math.round(ViewUtils.dipToPx(metrics, 2));
      this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Every paint uses twice strokeWidth because lines are drawn on y = 0 and a stroke is
      // centered on its path, so only the lower half, strokeWidth tall, falls inside a view
      // measured strokeWidth high.
      this.gradientPaint.setStrokeWidth((float)(this.strokeWidth * 2));
      // The gradient spans exactly screenWidth, mirrored beyond it, and is built once here from
      // the final activeColors.
      this.gradientPaint.setShader(new LinearGradient(0.0F, 0.0F, (float)this.screenWidth, 0.0F, this.activeColors, (float[])null, Shader.TileMode.MIRROR));
      this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.dividerPaint.setStrokeWidth((float)(this.strokeWidth * 2));
      this.dividerPaint.setColor(ColorResolver.resolve(this.getContext(), R.color.grey_0));
      this.pendingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.pendingPaint.setStrokeWidth((float)(this.strokeWidth * 2));
      this.pendingPaint.setColor(ColorResolver.resolve(this.getContext(), R.color.grey_5));
      SpringSystem springSystem = SpringSystem.create();
      this.scrollHelper = springSystem.createSpring().setSpringConfig(SpringConfig.create(30.0, 7.0));
   }

   public final void setPageLayout(int currentPage, int pageCount) {
      this.currentPage = currentPage;
      this.pageCount = pageCount;
      double runningWidth = (double)this.screenWidth;
      double dividerWidth = (double)(this.gapWidth * (this.pageCount - 1));
      Double.isNaN(runningWidth);
      Double.isNaN(dividerWidth);
      double pages = (double)this.pageCount;
      Double.isNaN(pages);
      // Example: screenWidth 1080, gapWidth 8 and four pages give (1080 - 24) / 4 = 264 px per
      // segment. With zero pages the quotient is positive infinity, the cast yields
      // Integer.MAX_VALUE, and onDraw draws no segments.
      this.segmentWidth = (int)Math.ceil((runningWidth - dividerWidth) / pages);
      this.requestLayout();
   }

   @Override
   public final void onIndexChanged(int itemIndex, int scrollOffset) {
      this.setCurrentPage(itemIndex);
   }

   @Override
   public final void onAttachedToWindow() {
      int token = PerfTracer.markStart(this, 2071199970);
      super.onAttachedToWindow();
      // Registered on attach, so spring updates move the view only after it joins a window.
      this.scrollHelper.addListener(this);
      PerfTracer.markEnd(this, 1766535177, token);
   }

   @Override
   public final void onDetachedFromWindow() {
      int token = PerfTracer.markStart(this, 1913771);
      super.onDetachedFromWindow();
      this.scrollHelper.getSpring().removeListener(this);
      PerfTracer.markEnd(this, 385920058, token);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The full gradient is drawn first; the dividers and grey segments below paint over it, so
      // it stays visible only on steps up to currentPage.
      canvas.drawLine(0.0F, 0.0F, (float)this.screenWidth, 0.0F, this.gradientPaint);
      int paddingLeft = this.getPaddingLeft();

      // x starts at the left padding and advances by gapWidth before every step except the first,
      // then by segmentWidth. Example: three pages with currentPage 0 leave step 0 as gradient,
      // then draw a divider, grey on step 1, a divider and grey on step 2.
      for(int step = 0; step < this.pageCount; ++step) {
         if (step != 0) {
            float start = (float)paddingLeft;
            canvas.drawLine(start, 0.0F, (float)(this.gapWidth + paddingLeft), 0.0F, this.dividerPaint);
            paddingLeft += this.gapWidth;
         }

         if (step > this.currentPage) {
            float start = (float)paddingLeft;
            canvas.drawLine(start, 0.0F, (float)(this.segmentWidth + paddingLeft), 0.0F, this.pendingPaint);
         }

         // Advanced for completed steps too, so their stretch of gradient stays uncovered while
         // the position still moves on.
         paddingLeft += this.segmentWidth;
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      // Any width mode other than the one tested here is resolved against screenWidth:
      // Integer.MIN_VALUE caps the given size at screenWidth, and other modes take screenWidth
      // outright.
      if (widthMode != 1073741824) {
         int width = this.screenWidth;
         if (widthMode == Integer.MIN_VALUE) {
            widthSize = Math.min(width, widthSize);
         } else {
            widthSize = width;
         }
      }

      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      // Height follows the same rule, with strokeWidth as the natural size; for example,
      // strokeWidth 4 px with Integer.MIN_VALUE mode and size 100 measures 4.
      if (heightMode != 1073741824) {
         int strokeHeight = this.strokeWidth;
         if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(strokeHeight, height);
         } else {
            height = strokeHeight;
         }
      }

      this.setMeasuredDimension(widthSize, height);
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float offset, int edgeOffsetPx) {
   }

   @Override
   public final void onPageSelected(int page) {
      this.setCurrentPage(page);
   }

   @Override
   public final void onRangeChanged(int lastItemIndex, int maxIndex) {
   }

   @Override
   public final void onStepSelected(int stepId) {
   }

   @Override
   public final void onStepDeselected(int stepId) {
   }

   @Override
   public final void onSlideChanged(Slide lastSlide, Slide newSlide) {
   }

   @Override
   public final void onSlideOffset(float fromX, float fromY, Slide currentSlide) {
   }

   @Override
   public final void onViewAttached(View view) {
   }

   @Override
   public final void onSnap(int start, int end) {
   }

   @Override
   public final void onSpringActivate(Spring spring) {
   }

   @Override
   public final void onSpringAtRest(Spring spring) {
   }

   @Override
   public final void onSpringEndState(Spring spring) {
   }

   @Override
   public final void onSpringUpdate(Spring spring) {
      // With pageCount above scrollThreshold the view scrolls to the spring's rounded value;
      // otherwise scroll is pinned to 0, so short bars never shift.
      if (this.pageCount > this.scrollThreshold) {
         this.setScrollX((int)Math.round(spring.getCurrentValue()));
      } else {
         this.setScrollX(0);
      }

   }

   /**
    * Only currentPage changes, and segment widths stay as setPageLayout set them; invalidate
    * triggers the redraw with the new grey boundary.
    */
   private void setCurrentPage(int newPage) {
      this.currentPage = newPage;
      this.invalidate();
   }
}
