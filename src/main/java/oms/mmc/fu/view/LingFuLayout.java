/*
 * Shows a box whose cover slides open onto a horizontally scrolled row of item views from a
 * LingFuAdapter, with a dot row and with dim, ring and particle overlays for an open-light
 * sequence. The status field selects behaviour: INIT_HALF is the closed state, and buildStatusAnim
 * or buildCoverSlideAnim can move to SCROLL, where a horizontal fling scrolls one item. The
 * adapter must be set before init builds the children, and onLayout then sizes them from the width
 * against a 480-pixel design. AnimationBuilder builds the chains through static accessors, and
 * touchEnabled pauses touch handling while they run.
 */
package oms.mmc.fu.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

import java.util.ArrayList;
import java.util.List;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import app.listener.NoOpListener;
import oms.mmc.fu.R;
import oms.mmc.util.BroadcastHelper;
import oms.mmc.util.FyLogger;
import shape.FlyingShape;

public class LingFuLayout extends FrameLayout {
	private Context context;
	/**
	 * Paging touch slop in pixels; a move must exceed it before either touch handler starts a
	 * drag.
	 */
	private int touchSlop;
	/**
	 * Cap passed to computeCurrentVelocity on ACTION_UP.
	 */
	private int maxFlingVelocity;
	private int minFlingVelocity;
	private int tapSlop;
	/**
	 * Reference pointer position; onTouchEvent measures the fling distance from lastX, so
	 * ACTION_DOWN and pointer changes re-base it.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Position at ACTION_DOWN; onInterceptTouchEvent also re-bases it on each MOVE that reaches
	 * its DOWN case.
	 */
	private float startX;
	private float startY;
	/**
	 * Obtained lazily by either touch handler, then recycled and set to null on an intercepted UP
	 * or CANCEL, a cancelled drag or the end of a drag.
	 */
	private VelocityTracker velocityTracker;
	/** 是否处于滚动状体 **/
	private boolean dragging;
	/** 是否放弃拦截本次拖动 **/
	private boolean gutterDrag;
	/**
	 * -1 means no active pointer; onInterceptTouchEvent skips its MOVE tests while it holds that
	 * value.
	 */
	private int activePointerId = -1;

	/** 头部视图高度 **/
	private int headerHeight = 0;

	/**
	 * Scaled from gapSizes[0] in setupView. It is the left margin that every item starts at, the
	 * margin that the reset animation returns items to, and the right margin of the last slot; at
	 * width 1080 (scale 2.25) it is 195.
	 */
	private int itemSpacing = 0;
	/** item与item之间的间距 **/
	private int stepOffset = 0;
	/**
	 * Item width, height and top come from cardSizes and gapSizes[1] times scale, with
	 * headerHeight added to the top; at scale 2.25 an item is 688 by 1068.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int itemTop = 0;

	/** default INIT_HALF status **/
	private Status status = Status.INIT_HALF;
	/**
	 * Width divided by 480, set in setupView; every design size below is multiplied by it.
	 */
	private float scale = 1.0f;
	/** 当前符笺位置信息 **/
	private int currentPosition = 0;

	private View headerView = null;
	private ImageView boxView = null; // 木箱
	private ImageView edgeView = null;// 木箱口
	public ImageView gongxiaoView = null;// 功效
	private NestHorizontalScrollView scrollView = null; // 水平滚动的
	private FrameLayout containerLayout = null; // 储存符笺的容器
	private LinearLayout dotLayout = null; // 小点容器
	private ImageView coverView = null; // 盖子
	private ImageView lightOpenView = null;// 开启后出来的小光
	private View bottomView = null;// 底部按钮布局文件
	private View anchorView = null; // 符笺遮罩
	private ImageView refreshHint = null;// 刷新图标
	private TextView expireTip = null;// 时效性提示
	private TextView specialTipText = null;// 特殊符TIP
	private ImageView dimView = null; // 全屏黑色背景遮罩
	private ImageView spellKaiView = null;// 开光后的光环+符文
	private ImageView lightView = null;// 光圈
	private ImageView highlightView = null;// 高亮光圈
	private ShapeFlowView flowView = null; // 粒子效果
	private View spareViewA = null;
	private View spareViewB = null;
	/**
	 * Toggled before the turn animation starts, so it already holds the side that the turn ends
	 * on.
	 */
	public boolean flipPending = false;

	private AnimationBuilder animFactory = null;

	/**
	 * While false, onInterceptTouchEvent declines every event and onTouchEvent hands events to
	 * FrameLayout; buildViews sets it false.
	 */
	public boolean touchEnabled = true;
	
	private LingFuListener lingFuListener = null;
	private LingFuAdapter<?> adapter = null;

	/**
	 * Set by addLastItem and cleared when buildResetAnim removes the last child, so at most one
	 * extra view is appended between resets.
	 */
	private boolean extraItemAdded = false;
	public boolean reserveFlag = false;
	/** 是否需要设置单击事件 **/
	public boolean singleTapEnabled = false;

	/**
	 * Time of the last non-drag ACTION_UP while single taps are enabled; a tap counts only when it
	 * comes more than 500 ms after this time.
	 */
	private long lastTapTime = 0;
	private boolean settledFlag = false;
	/**
	 * Static, so every instance shares it: CloseDialogReceiver sets it, onLayout skips setupView
	 * while it is true, and onTouchEvent and unregisterCloseReceiver clear it.
	 */
	static boolean dialogDismissed = false;
	private CloseDialogReceiver closeReceiver;
	/**
	 * Width of one dot slot, used to centre the dot row. When the adapter has items, setupView
	 * replaces it with the dot row width divided by count+1, e.g. 250 / 5 = 50.
	 */
	private static float dotSlotWidth = 35.0f;

	/** 以 480 宽为基准的尺寸 **/
	private static final float boxSizes[] = { 423.0f, 588.0f, 35.0f };
	private static final float boxMargins[] = { 28.5f, 28.5f };
	private static final float edgeSizes[] = { 250.0f, 525.0f };
	private static final float gapSizes[] = { 87.0f, 87.0f };
	/**
	 * Item width and height in design pixels, scaled by width/480 into itemWidth and itemHeight.
	 */
	private static final int cardSizes[] = { 306, 475 };
	/**
	 * Cover size and margins; the light-open view reuses coverSizes[0] and both margins.
	 */
	private static final float coverSizes[] = { 410.0f, 556.0f };
	private static final float coverMargins[] = { 35.0f, 44.5f };

	/**
	 * INIT_HALF is the starting state, in which the scroll builders return null; handleFling acts
	 * only in SCROLL.
	 */
	public enum Status {
		INIT_HALF, INIT_FULL, SCROLL, PREVIEW
	}

	public LingFuLayout(Context context) {
		this(context, null);
	}

	/**
	 * Reads thresholds from ViewConfiguration and the screen density: the minimum fling is 400 dp
	 * and the tap slop 25 dp, e.g. 1200 and 75 pixels at density 3. setWillNotDraw(false) keeps
	 * this ViewGroup's own drawing pass on. No child exists until init runs buildViews.
	 */
	public LingFuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);

		this.context = context;
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		final float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		minFlingVelocity = (int) (400 * density);
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		tapSlop = (int) (25 * density);

		animFactory = new AnimationBuilder();
	}

	/**
	 * build some views
	 */
	private void buildViews(final Context context) {
		disableTouchInput();
		FrameLayout.LayoutParams tmpLayoutParams = null;

		// head
		tmpLayoutParams = newFrameParams(context);
		headerView = adapter.createHeaderView(this);
		tmpLayoutParams.width = LayoutParams.MATCH_PARENT;
		this.addView(headerView, tmpLayoutParams);

		// box
		boxView = new ImageView(context);
		boxView.setImageResource(R.drawable.fy_lingfu_box);
		tmpLayoutParams = newFrameParams(context);
		addView(boxView, tmpLayoutParams);

		// edge
		edgeView = new ImageView(context);
		edgeView.setImageResource(R.drawable.fy_lingfu_edge);
		edgeView.setScaleType(ImageView.ScaleType.FIT_XY);
		tmpLayoutParams = newFrameParams(context);
		tmpLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		addView(edgeView, tmpLayoutParams);

		gongxiaoView = new ImageView(context);
		gongxiaoView.setImageResource(R.drawable.fy_dade_gongxiao);
		tmpLayoutParams = newFrameParams(context);
		addView(gongxiaoView, tmpLayoutParams);

		// anchor
		anchorView = adapter.createAnchorView(this);
		tmpLayoutParams = newFrameParams(context);
		addView(anchorView, tmpLayoutParams);

		// container
		View containerView = LayoutInflater.from(getContext()).inflate(R.layout.fy_layout_fu_container, null);
		scrollView = (NestHorizontalScrollView) containerView.findViewById(R.id.fy_fu_scrollView);
		containerLayout = (FrameLayout) containerView.findViewById(R.id.fy_fu_container_ll);
		dotLayout = (LinearLayout) containerView.findViewById(R.id.fy_fu_dot_layout);
		tmpLayoutParams = newFrameParams(context);
		tmpLayoutParams.width = LayoutParams.MATCH_PARENT;
		tmpLayoutParams.height = LayoutParams.MATCH_PARENT;
		addView(containerView, tmpLayoutParams);

		// 刷新提示
		refreshHint = new ImageView(context);
		refreshHint.setImageResource(R.drawable.fy_flxt);
		tmpLayoutParams = newFrameParams(context);
		refreshHint.setVisibility(View.INVISIBLE);
		addView(refreshHint, tmpLayoutParams);

		// 时效性
		expireTip = new TextView(context);
		expireTip.setTextColor(0xFFFFF646);
		expireTip.setText(R.string.shiXiaoTip);
		tmpLayoutParams = newFrameParams(context);
		expireTip.setVisibility(View.INVISIBLE);
		addView(expireTip, tmpLayoutParams);

		// light open
		lightOpenView = new ImageView(context);
		lightOpenView.setImageResource(R.drawable.fy_lingfu_light_open);
		tmpLayoutParams = newFrameParams(context);
		addView(lightOpenView, tmpLayoutParams);
		// Stays in place but transparent; buildStatusAnim flashes its alpha while tilting it.
		ViewHelper.setAlpha(lightOpenView, 0f);

		// cover
		coverView = new ImageView(context);
		coverView.setImageResource(R.drawable.fy_lingfu_cover);
		tmpLayoutParams = newFrameParams(context);
		addView(coverView, tmpLayoutParams);

		// specialTipText
		specialTipText = new TextView(context);
		specialTipText.setTextColor(0xFFFED82A);
		specialTipText.setTextSize(16);
		tmpLayoutParams = newFrameParams(context);
		specialTipText.setVisibility(View.INVISIBLE);
		addView(specialTipText, tmpLayoutParams);

		bottomView = adapter.createBottomView();
		tmpLayoutParams = newFrameParams(context);
		tmpLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		addView(bottomView, tmpLayoutParams);

		// With items, one view per adapter position is created, added and given status 0 without
		// animation, and count+1 dots are built, the extra dot standing for the view that
		// addLastItem appends; e.g. 3 positions give 3 views and 4 dots. With a count of zero, one
		// view for position 0 is still added and no dots are built.
		int count = adapter.getCount();
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				tmpLayoutParams = newFrameParams(context);
				View tmpView = adapter.createItemView(i, null, containerLayout);
				containerLayout.addView(tmpView, tmpLayoutParams);
				adapter.updateItem(i, tmpView, anchorView, 0, false);
			}
			// Drops the dots left from an earlier build before adding the new set.
			if (dotLayout.getChildCount() > 0) {
				dotLayout.removeAllViews();
			}
			for (int i = 0; i <= count; i++) {
				ImageView tmpView2 = new ImageView(context);
				tmpView2.setImageResource(R.drawable.fy_introductions_mei);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				dotLayout.addView(tmpView2, params);
			}
		} else {
			tmpLayoutParams = newFrameParams(context);
			View firstView = adapter.createItemView(0, null, containerLayout);
			containerLayout.addView(firstView, tmpLayoutParams);
		}

		// 背景黑色透明遮罩
		dimView = new ImageView(context);
		dimView.setBackgroundResource(oms.mmc.R.color.oms_mmc_black_75_transparent);
		tmpLayoutParams = newFrameParams(context);
		tmpLayoutParams.width = LayoutParams.MATCH_PARENT;
		tmpLayoutParams.height = LayoutParams.MATCH_PARENT;
		addView(dimView, tmpLayoutParams);
		// Starts fully transparent; the open-light chain fades it to 1 and back.
		ViewHelper.setAlpha(dimView, 0f);

		// 符文环
		spellKaiView = new ImageView(context);
		spellKaiView.setBackgroundResource(R.drawable.fy_lingfu_spell_kai);
		tmpLayoutParams = newFrameParams(context);
		addView(spellKaiView, tmpLayoutParams);
		ViewHelper.setAlpha(spellKaiView, 0f);

		lightView = new ImageView(context);
		lightView.setBackgroundResource(R.drawable.fy_lingfu_light);
		tmpLayoutParams = newFrameParams(context);
		addView(lightView, tmpLayoutParams);
		ViewHelper.setAlpha(lightView, 0f);

		highlightView = new ImageView(context);
		highlightView.setBackgroundResource(R.drawable.fy_lingfu_highlight);
		tmpLayoutParams = newFrameParams(context);
		addView(highlightView, tmpLayoutParams);
		ViewHelper.setAlpha(highlightView, 0f);

		flowView = new ShapeFlowView(context);
		tmpLayoutParams = newFrameParams(context);
		tmpLayoutParams.width = LayoutParams.MATCH_PARENT;
		tmpLayoutParams.height = LayoutParams.MATCH_PARENT;
		addView(flowView, tmpLayoutParams);
		// 20 rounds of 4 shapes give 80 entities; the bitmap rotates by i % 3, so the three
		// bitmaps are used 28, 28 and 24 times, and the default case is never taken.
		final int FLY_COUNT = 20;

		Bitmap flyShape1 = decodeBitmap(R.drawable.fy_lingfu_flewin_1);
		Bitmap flyShape2 = decodeBitmap(R.drawable.fy_lingfu_flewin_2);
		Bitmap flyShape3 = decodeBitmap(R.drawable.fy_lingfu_flewin_3);

		List<ShapeEntity> entities = new ArrayList<ShapeEntity>();
		for (int i = 0; i < FLY_COUNT; i++) {
			switch (i % 3) {
			case 0:
				entities.add(new FlyingShape(this, 0, flyShape1, i));
				entities.add(new FlyingShape(this, 1, flyShape1, i));
				entities.add(new FlyingShape(this, 2, flyShape1, i));
				entities.add(new FlyingShape(this, 3, flyShape1, i));
				break;
			case 1:
				entities.add(new FlyingShape(this, 0, flyShape2, i));
				entities.add(new FlyingShape(this, 1, flyShape2, i));
				entities.add(new FlyingShape(this, 2, flyShape2, i));
				entities.add(new FlyingShape(this, 3, flyShape2, i));
				break;
			case 2:
				entities.add(new FlyingShape(this, 0, flyShape3, i));
				entities.add(new FlyingShape(this, 1, flyShape3, i));
				entities.add(new FlyingShape(this, 2, flyShape3, i));
				entities.add(new FlyingShape(this, 3, flyShape3, i));
				break;
			default:
				break;
			}
		}
		flowView.setShapeEntity(entities);
	}

	private void afterBuildViews(Context context) {
	}

	/**
	 * True when the current position is the last child, which after addLastItem is the extra view;
	 * onSingleTap ignores taps there.
	 */
	private boolean isLastPosition() {
		return getCurrentPostion() == containerLayout.getChildCount() - 1;
	}

	/**
	 * 速度变化量比较大的时候， 应该直接允许滚动而不进行判断
	 */
	private boolean isGutterDrag(float x, float dx) {
		return dx > 6 || dx < -6;
	}

	/**
	 * When the active pointer lifts, the other of the first two pointers takes over: index 1 if
	 * index 0 lifted, otherwise index 0. Only lastY is re-based here and the velocity samples are
	 * cleared; onTouchEvent then re-reads lastX and lastY for the new pointer.
	 */
	private void onPointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastY = MotionEventCompat.getY(ev, newPointerIndex);
			activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	/**
	 * Hit-tests the raw event coordinates against an item's resting slot, exclusive on every edge
	 * and not corrected for scroll or scale, then calls onClickCurrent. At scale 2.25, x must lie
	 * between 196 and 882. A tap while on the last position is dropped before the test.
	 */
	private void onSingleTap(MotionEvent e) {
		FyLogger.log("on single tap");
		int left = itemSpacing;
		int right = itemSpacing + itemWidth;
		int top = itemTop;
		int bottom = itemTop + itemHeight;
		int x = (int) e.getX();
		int y = (int) e.getY();
		FyLogger.log("singletap x=" + x + ", y=" + y);
		if (isLastPosition()) {
			return;
		}

		if (x >= right || x <= left || y <= top || y >= bottom) {
			return;
		}
		if (lingFuListener != null) {
			lingFuListener.onClickCurrent();
		}
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	private void enableTouchInput() {
		touchEnabled = true;
	}

	/**
	 * Null when the position is outside the child range, because getChildAt returns null then.
	 */
	private View getCurrentCentre() {
		return containerLayout.getChildAt(getCurrentPostion());
	}

	private void disableTouchInput() {
		touchEnabled = false;
	}

	public void startFlowAnimation() {
		flowView.startFlow();
	}

	/** Stops the particles while the screen is away. */
	public void pauseAnimation() {
		flowView.stop();
	}
	
	/**
	 * Runs the open-light chain in mode 1, which uses the chant ring drawable and sends status 3
	 * in the delayed item update. The callback fires after the final scale-down: it reports the
	 * position to onChantStarted, clears the busy flag that the build set and turns touch back on;
	 * the listener must be set.
	 */
	public void startChanting() {
		FyLogger.log("开始加持...");
		// 显示符笺进行加持。
		animFactory.buildOpenLightAnim(new NoOpListener() {
			@Override
			public void onAnimationEnd(Animator anim) {
				super.onAnimationEnd(anim);
				lingFuListener.onChantStarted(getCurrentPostion());
				lingFuListener.setBusy(false);
				enableTouch();
			}
		} , 1).start();
	}
	
	/**
	 * Mode 0 counterpart of startChanting: the open-light ring, a status 2 update when the
	 * particle flow starts, and onOpenLight at the end.
	 */
	public void startOpenLight() {
		FyLogger.log("开始开光...");
		animFactory.buildOpenLightAnim(new NoOpListener() {
			@Override
			public void onAnimationEnd(Animator anim) {
				super.onAnimationEnd(anim);
				lingFuListener.onOpenLight(getCurrentPostion());
				lingFuListener.setBusy(false);
				enableTouch();
			}
		} , 0).start();
	}

	/**
	 * Status 0 with animation, the same status used after scrolls and resets.
	 */
	public void updateCurrentItem() {
		adapter.updateItem(getCurrentPostion(), getCurrentCentre(), anchorView, 0, true);
	}

	/**
	 * From the closed state, the cover animation runs and its end listener moves to SCROLL.
	 * Otherwise addItemViewsLater inserts a fresh item view at the current position, which is then
	 * updated with status 1. setDotsVisible(false) makes the dots visible, and refreshDots matches
	 * their count to the adapter.
	 */
	public void startDrawTalisman() {
		FyLogger.log("开始请符...");
		if (status == Status.INIT_HALF) {
			animFactory.buildCoverSlideAnim().start();
			setDotsVisible(false);
			refreshDots();
		} else {
			addItemViewsLater();
			setDotsVisible(false);
			refreshDots();
			adapter.updateItem(getCurrentPostion(), getCurrentCentre(), anchorView, 1, true);
		}
	}

	/** 关闭盖子并恢复到闭合状态 **/
	public void reset() {
		if (touchEnabled) {
			disableTouch();
			AnimatorSet resetAnim = animFactory.buildResetAnim();
			resetAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					enableTouch();
					lingFuListener.onReady();
					unregisterCloseReceiver();
				}
			});
			resetAnim.start();
		}
	}

	/**
	 * Moves the current item view into the slot after the last child, with a trailing right
	 * margin, then inserts a new adapter view at the current index with that index's slot, so
	 * later children shift up by one. E.g. with 3 children at position 1, the old view moves to
	 * slot 3 and the new one takes index 1, giving 4 children; the container width and the
	 * listener are updated after that.
	 */
	private void addItemViewsLater() {
		View dontTouchThis = containerLayout.getChildAt(getCurrentPostion());
		LayoutParams dontTouchParams = layoutItemAt(containerLayout.getChildCount(), newFrameParams(getContext()));
		dontTouchParams.rightMargin = itemSpacing;
		dontTouchThis.setLayoutParams(dontTouchParams);

		View lastView = adapter.createItemView(getCurrentPostion(), containerLayout, null);
		FrameLayout.LayoutParams tmpParams = layoutItemAt(getCurrentPostion(), newFrameParams(getContext()));
		containerLayout.addView(lastView, getCurrentPostion(), tmpParams);
		updateContainerWidth();

		notifyCurrentPosition();
		notifyItemSelected(getCurrentPostion());
	}

	/**
	 * extraItemAdded is cleared when buildResetAnim removes the extra view, so it is appended
	 * again by the next call from setScrollStatus or buildCoverSlideAnim.
	 */
	private void addLastItem() {
		// The extra view takes the slot after the current last child with a right margin of
		// itemSpacing, and the container widens to include it.
		if (!extraItemAdded) {
			extraItemAdded = true;
			View lastView = adapter.createExtraView();
			FrameLayout.LayoutParams tmpParams = layoutItemAt(containerLayout.getChildCount(), newFrameParams(getContext()));
			tmpParams.rightMargin = itemSpacing;
			containerLayout.addView(lastView, tmpParams);
			updateContainerWidth();
		}
	}

	/**
	 * The argument hides: true sets GONE and false sets VISIBLE.
	 */
	private void setDotsVisible(boolean hide) {
		dotLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS; each call replaces closeReceiver with a new
	 * receiver, and init is the caller shown.
	 */
	private void registerCloseReceiver() {
		closeReceiver = new CloseDialogReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		BroadcastHelper.registerReceiver(getContext(), closeReceiver, intentFilter);
	}

	/**
	 * Clears the static flag first. The exception thrown for a receiver that is not registered is
	 * swallowed, so a repeated call ends quietly.
	 */
	private void unregisterCloseReceiver() {
		dialogDismissed = false;
		try {
			getContext().unregisterReceiver(closeReceiver);
		} catch (Exception e) {
			// 未注册时忽略
		}
	}

	/** 更新容器的宽度可以拖动滚动 **/
	private void updateContainerWidth() {
		containerLayout.setMinimumWidth(computeContainerWidth());
	}

	/**
	 * Adds three spacings and one item width of padding, plus one item width and one stepOffset
	 * per child; e.g. at scale 2.25 with 3 children, 3*195 + 688 + 3*(48+688) = 3481.
	 */
	private int computeContainerWidth() {
		int width = itemSpacing + itemSpacing + itemWidth + itemSpacing;
		for (int i = 0; i < containerLayout.getChildCount(); i++) {
			width += stepOffset + itemWidth;
		}
		FyLogger.log("[lingfu] container width= " + width);
		return width;
	}

	/**
	 * 设置点应该放置的位置（x，y）
	 */
	private void layoutDotsPosition() {
		int width = (int) (itemWidth * 1.1f);
		int height = (int) (itemHeight * 1.1f);
		int x = (int) ((getWidth() - width) / 2.0f);
		int y = (int) (itemTop - itemHeight * 0.05f);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		layoutParams.leftMargin = (int) (x + (width - dotSlotWidth * (adapter.getCount() + 1)) / 2.0f);
		layoutParams.topMargin = (int) (y + height - itemSpacing / 1.8);
		dotLayout.setLayoutParams(layoutParams);
	}

	/**
	 * update single item in the container
	 */
	private FrameLayout.LayoutParams layoutItemAt(int idx, FrameLayout.LayoutParams params) {
		int leftMargin = (int) ((idx * itemWidth + (idx + 4) * stepOffset) * 1.1f - (params.leftMargin == 0 ? itemSpacing : params.leftMargin) * 0.1f);
		params.width = itemWidth;
		params.height = itemHeight;
		params.leftMargin = leftMargin;
		params.topMargin = itemTop;
		return params;
	}

	/**
	 * Gives every item the same size and position, left margin itemSpacing, so all items stack
	 * until buildItemMoveAnim spreads them.
	 */
	private FrameLayout.LayoutParams resetItemLayout(int idx, FrameLayout.LayoutParams source) {
		source.width = itemWidth;
		source.height = itemHeight;
		source.leftMargin = itemSpacing;
		source.topMargin = itemTop;
		return source;
	}

	private Bitmap decodeBitmap(int resId) {
		return BitmapFactory.decodeResource(getResources(), resId);
	}

	/**
	 * create TOP|LEFT aligned frame layout param.
	 */
	private FrameLayout.LayoutParams newFrameParams(Context c) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		return params;
	}

	/**
	 * The target dot count is adapter count + 1. A gap is filled in one call. Shrinking removes
	 * one dot per call. Returns early when
	 * init has not built dotLayout yet.
	 */
	public void refreshDots() {
		if (dotLayout == null) {
			return;
		}
		int count = adapter.getCount();
		// One dot more than there are adapter items, for the extra view; e.g. 3 items want 4 dots.
		int dotsCount = count + 1;
		int childsCount = dotLayout.getChildCount();

		if (dotsCount == childsCount) {
			// nothing to do.
			return;
		}
		if (dotsCount > childsCount) {
			int delta = dotsCount - childsCount;
			for (int i = 0; i < delta; i++) {
				ImageView tmpView2 = new ImageView(this.getContext());
				tmpView2.setImageResource(R.drawable.fy_introductions_mei);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				dotLayout.addView(tmpView2, params);
			}
		} else {
			dotLayout.removeViewAt(dotLayout.getChildCount() - 1);
		}
		// The current dot is marked again and the row is re-centred because its width changed.
		setCurrentDotPosition(getCurrentPostion());
		layoutDotsPosition();
	}

	/**
	 * Accepts 0 to count inclusive, the last value being the extra view's dot, and otherwise does
	 * nothing. It reads count+1 children from dotLayout, so the dot count must already match the
	 * adapter, as refreshDots ensures.
	 */
	private void setCurrentDotPosition(int current) {
		int count = adapter.getCount();
		if (current < 0 || current > count)
			return;
		for (int i = 0; i <= count; i++) {
			ImageView view = (ImageView) dotLayout.getChildAt(i);
			if (i == current) {
				view.setImageResource(R.drawable.fy_introductions_putong);
			} else {
				view.setImageResource(R.drawable.fy_introductions_mei);
			}
		}
	}

	private void setCurrentPostion(int idx) {
		currentPosition = idx;
	}

	private int getCurrentPostion() {
		return currentPosition;
	}

	/**
	 * Touch is switched off before the build and is re-enabled by the scroll animation's end
	 * callback, or at once when no animation is built.
	 */
	public void scrollToPage(int position) {
		disableTouchInput();
		AnimatorSet scrollAnim = animFactory.buildScrollToPageAnim(position);
		// The builder returns null in INIT_HALF or when position is not below the child count.
		if (scrollAnim != null)
			scrollAnim.start();
		else
			enableTouchInput();
	}

	private void enableTouch() {
		enableTouchInput();
	}

	private void disableTouch() {
		disableTouchInput();
	}

	/**
	 * Scrolls to the last child through buildScrollToNextAnim; in INIT_HALF no animation exists
	 * and touch is re-enabled directly.
	 */
	public void returnToCentre() {
		disableTouch();
		AnimatorSet returnToCenter = animFactory.buildScrollToNextAnim();
		if (returnToCenter != null)
			returnToCenter.start();
		else
			enableTouch();
	}

	private void ensureLastItem() {
		addLastItem();
	}

	/**
	 * Spreads the stacked items into their slots: the children from the last down to index 1 each
	 * get a scale-up and then a margin move, all played together, while index 0 stays at
	 * itemSpacing. The loop reaches index 0 whenever a child exists, so addLastItem runs here
	 * before any animation starts, and the later call from the last child's move finds
	 * extraItemAdded already set.
	 */
	private void setScrollStatus(AnimatorListener callback) {
		// 重置容器宽度
		updateContainerWidth();
		// Read before the extra view is appended, so that view never gets a move animation.
		int childCount = containerLayout.getChildCount();
		AnimatorSet resultAnim = new AnimatorSet();
		List<Animator> anims = null;

		for (int idx = childCount; idx > 0;) {
			--idx;
			if (idx > 0) {
				View tmpView = containerLayout.getChildAt(idx);
				Animator anim = animFactory.buildItemMoveAnim(tmpView, idx, childCount);
				if (idx == childCount - 1) {
					anim.addListener(new NoOpListener() {
						@Override
						public void onAnimationEnd(Animator anim) {
							super.onAnimationEnd(anim);
							FyLogger.log("[anim] [1] The last anim has been finshed and setup last item.");
							LingFuLayout.this.addLastItem();
						}

					});
				}
				if (anims == null) {
					anims = new ArrayList<Animator>();
				}
				anims.add(anim);
			} else if (idx == 0) {
				FyLogger.log("[anim] [1] Only one item view. Setup last item directly.");
				LingFuLayout.this.addLastItem();
			}
		}

		// The end listener is added before callback, so selection, interactivity, status 0, touch
		// and the dots are settled when the caller's listener runs; dot 0 is marked whatever
		// currentPosition holds.
		if (anims != null) {
			resultAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					FyLogger.log("[anim] [1] set end.");
					notifyItemSelected(getCurrentPostion());
					lingFuListener.setInteractive(true);
					adapter.updateItem(getCurrentPostion(), getCurrentCentre(), anchorView, 0, true);
					enableTouch();
					setDotsVisible(false);
					setCurrentDotPosition(0);
				}
			});
			resultAnim.addListener(callback);
			resultAnim.playTogether(anims);
			resultAnim.start();
		} else {
			FyLogger.log("[anim] [1] setstatus anim is null. only one item is valid. current centre pos is '0'");
			notifyItemSelected(getCurrentPostion());
			lingFuListener.setInteractive(true);
			adapter.updateItem(getCurrentPostion(), getCurrentCentre(), anchorView, 0, true);
			enableTouch();
			callback.onAnimationEnd(resultAnim);

			setDotsVisible(false);
			setCurrentDotPosition(0);
		}
	}

	private void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Sizes and places every child from the current width: each design size is multiplied by
	 * width/480, and tops are pushed down by the header's measured height. Some positions read the
	 * measured sizes of the light-open view, the hints and the dot row, so they rely on an earlier
	 * measure pass. The example values below assume width 1080, scale 2.25.
	 */
	private void setupView(Context context) {
		final float width = getWidth();
		getHeight();
		scale = width / (float) 480;

		headerHeight = headerView.getHeight();

		// box size
		FrameLayout.LayoutParams boxViewParams = (FrameLayout.LayoutParams) boxView.getLayoutParams();
		int boxWidth = (int) (scale * boxSizes[0]);
		int boxHeight = (int) (scale * boxSizes[1]);
		int boxLeftMargins = (int) (scale * boxMargins[0]);
		int boxTopMargins = (int) (scale * boxMargins[1]) + headerHeight;
		boxViewParams.width = boxWidth;
		boxViewParams.height = boxHeight;
		boxViewParams.leftMargin = boxLeftMargins;
		boxViewParams.topMargin = boxTopMargins;
		boxView.setLayoutParams(boxViewParams);

		// set edge size
		FrameLayout.LayoutParams edgeViewParams = (FrameLayout.LayoutParams) edgeView.getLayoutParams();
		edgeViewParams.topMargin = boxTopMargins;
		edgeViewParams.width = (int) (scale * edgeSizes[0]);
		edgeViewParams.height = (int) (scale * edgeSizes[1]);
		edgeView.setLayoutParams(edgeViewParams);

		// anchor view
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchorView.getLayoutParams();
		params.topMargin = boxTopMargins;
		params.width = (int) width;
		params.height = (int) (scale * boxSizes[2]);
		anchorView.setLayoutParams(params);

		// item size
		float scaleItem = scale;
		itemWidth = (int) (scaleItem * cardSizes[0]);
		itemHeight = (int) (scaleItem * cardSizes[1]);
		itemSpacing = (int) (scaleItem * gapSizes[0]);
		stepOffset = (int) (itemSpacing * 0.25f);
		itemTop = (int) (scaleItem * gapSizes[1]) + headerHeight;
		updateContainerWidth();

		// second, set item position
		for (int i = 0; i < containerLayout.getChildCount(); i++) {
			View v = containerLayout.getChildAt(i);
			FrameLayout.LayoutParams copy = (FrameLayout.LayoutParams) v.getLayoutParams();
			FrameLayout.LayoutParams result = resetItemLayout(i, copy);
			v.setLayoutParams(result);
		}

		// set light-open size
		FrameLayout.LayoutParams coverOpenViewParams = (FrameLayout.LayoutParams) lightOpenView.getLayoutParams();
		float scaleLightOpen = scale;
		coverOpenViewParams.width = (int) (scaleLightOpen * coverSizes[0]);
		coverOpenViewParams.leftMargin = (int) (scaleLightOpen * coverMargins[0]);
		// The light-open view's bottom edge lands 20 pixels below the cover's top edge. Its pivot
		// at the bottom-right corner makes the rotationX tilt in buildStatusAnim hinge on that
		// bottom edge.
		coverOpenViewParams.topMargin = (int) (scaleLightOpen * coverMargins[1] - lightOpenView.getHeight() + 20) + headerHeight;
		lightOpenView.setLayoutParams(coverOpenViewParams);
		ViewHelper.setPivotX(lightOpenView, lightOpenView.getWidth());
		ViewHelper.setPivotY(lightOpenView, lightOpenView.getHeight());

		// set cover size
		FrameLayout.LayoutParams coverViewParams = (FrameLayout.LayoutParams) coverView.getLayoutParams();
		float scaleCover = scale;
		coverViewParams.width = (int) (scaleCover * coverSizes[0]);
		coverViewParams.height = (int) (scaleCover * coverSizes[1]);
		coverViewParams.leftMargin = (int) (scaleCover * coverMargins[0]);
		coverViewParams.topMargin = (int) (scaleCover * coverMargins[1]) + headerHeight;
		coverView.setLayoutParams(coverViewParams);

		// The box of an item scaled 1.1 about its centre and centred horizontally: 756 by 1174 at
		// x 162, starting about 53 pixels (5% of the item height) above itemTop. The hints, dots,
		// tip and three overlays are all placed against this box.
		int itemWidthScale = (int) (itemWidth * 1.1f);
		int itemHeiboolScale = (int) (itemHeight * 1.1f);
		int x = (int) ((width - itemWidthScale) / 2.0f);
		int y = (int) (itemTop - itemHeight * 0.05f);

		FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams) refreshHint.getLayoutParams();
		// Both hints are centred on the box and sit 10 pixels above its bottom edge, using their
		// own measured width and height.
		hintParams.leftMargin = (int) (x + itemWidthScale / 2) - refreshHint.getWidth() / 2;
		hintParams.topMargin = (int) (y + itemHeiboolScale - refreshHint.getHeight()) - 10;
		refreshHint.setLayoutParams(hintParams);

		FrameLayout.LayoutParams expParams = (FrameLayout.LayoutParams) expireTip.getLayoutParams();
		expParams.leftMargin = (int) (x + itemWidthScale / 2) - expireTip.getWidth() / 2;
		expParams.topMargin = (int) (y + itemHeiboolScale - expireTip.getHeight()) - 10;
		expireTip.setLayoutParams(expParams);

		// Integer division of the measured row width by count+1; the result goes into the static
		// field that every instance shares, and layoutDotsPosition uses it.
		if (this.adapter.getCount() > 0) {
			dotSlotWidth = dotLayout.getWidth() / (this.adapter.getCount() + 1);
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dot row is centred on the box by its measured width.
		layoutParams.leftMargin = x + (itemWidthScale - dotLayout.getWidth()) / 2;
		layoutParams.topMargin = (int) (y + itemHeiboolScale - itemSpacing / 1.8);
		dotLayout.setLayoutParams(layoutParams);

		// 功效
		FrameLayout.LayoutParams gongXiaoParams = (FrameLayout.LayoutParams) gongxiaoView.getLayoutParams();
		// The effect image sits right of the box, one sixth of the box height below the box top,
		// and is 98 by 180 design pixels divided by 1.25.
		gongXiaoParams.topMargin = itemHeiboolScale / 6 + boxTopMargins;
		gongXiaoParams.leftMargin = itemWidthScale + boxLeftMargins + stepOffset / 2;
		float scale2 = scale;
		gongXiaoParams.width = (int) (98 * scale2 / 1.25);
		gongXiaoParams.height = (int) (180 * scale2 / 1.25);
		gongxiaoView.setLayoutParams(gongXiaoParams);

		// 特殊符TIP
		FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) specialTipText.getLayoutParams();

		tipParams.width = itemWidthScale;
		tipParams.leftMargin = x;
		// The tip spans the box width; its top adds the box top, stepOffset, the difference
		// between x and the box left margin, and the box height divided by 1.95.
		tipParams.topMargin = (int) (boxTopMargins + stepOffset + x - boxLeftMargins + itemHeiboolScale / 1.95);
		specialTipText.setLayoutParams(tipParams);

		// 开光后出现多符文字环, 亮晕光圈等
		FrameLayout.LayoutParams spellKaiParams = (LayoutParams) spellKaiView.getLayoutParams();
		spellKaiParams.width = itemWidthScale;
		spellKaiParams.height = itemHeiboolScale;
		spellKaiParams.leftMargin = x;
		spellKaiParams.topMargin = y;
		spellKaiView.setLayoutParams(spellKaiParams);

		FrameLayout.LayoutParams lightParams = (LayoutParams) lightView.getLayoutParams();
		lightParams.width = itemWidthScale;
		lightParams.height = itemHeiboolScale;
		lightParams.leftMargin = x;
		lightParams.topMargin = y;
		lightView.setLayoutParams(lightParams);

		FrameLayout.LayoutParams highlightParams = (LayoutParams) highlightView.getLayoutParams();
		highlightParams.width = itemWidthScale;
		highlightParams.height = itemHeiboolScale;
		highlightParams.leftMargin = x;
		highlightParams.topMargin = y;
		highlightView.setLayoutParams(highlightParams);
	}

	/**
	 * Static, so it only writes the static flag: it sets dialogDismissed for
	 * ACTION_CLOSE_SYSTEM_DIALOGS when the reason extra equals globalactions, ignoring case. A
	 * null action returns early, and a missing reason never matches.
	 */
	private static class CloseDialogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (null == intent.getAction()) {
				return;
			}
			String reason = intent.getStringExtra("reason");
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && "globalactions".equalsIgnoreCase(reason)) {
				dialogDismissed = true;
			}
		}
	}

	/**
	 * Builds the animators, mostly unstarted, and reaches the outer view's private state through
	 * the static accessors below. Some builders change state when built rather than when started:
	 * buildOpenLightAnim and buildStatusAnim turn touch off, buildCoverSlideAnim and
	 * buildResetAnim hide the tip, and buildResetAnim may remove a child at once.
	 */
	class AnimationBuilder {
		/**
		 * 恢复到闭合状态的动画
		 */
		public AnimatorSet buildResetAnim() {
			int current = getCurrentPostion();
			int lastIdx = getContainerOf(LingFuLayout.this).getChildCount() - 1;
			AnimatorSet willStopTheWorld = new AnimatorSet();
			List<Animator> anims = new ArrayList<Animator>();
			// In the open states, a current item other than 0 and the last is scaled up. If
			// current is 0, the last child is removed right away; otherwise a scroll back to 0
			// runs, and child 0's scale-down removes the child that was last at build time.
			if (getStatusOf(LingFuLayout.this) == Status.INIT_FULL || getStatusOf(LingFuLayout.this) == Status.SCROLL) {
				if (current != 0) {
					if (current != lastIdx) {
						anims.add(buildScaleUpAnim(getCentreOf(LingFuLayout.this)));
					}
				} else { // current == 0: just remove the last item.
					getContainerOf(LingFuLayout.this).removeViewAt(lastIdx);
					extraItemAdded = false;
					current = 0;
				}
				if (current != 0) {
					// Values 1 to 10000 give a fraction per frame. Each frame moves from the live
					// scrollX toward the target, so the scroll slows as the gap shrinks and lands
					// exactly on the target at 10000; e.g. fraction 0.5 with scrollX 800 and
					// target 0 scrolls to 400.
					ValueAnimator scrollAnim = ValueAnimator.ofInt(1, 10000);
					scrollAnim.setDuration(700);
					scrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						private IntEvaluator evaluator = new IntEvaluator();

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
							getScrollViewOf(LingFuLayout.this).scrollTo(this.evaluator.evaluate(percent, getScrollViewOf(LingFuLayout.this).getScrollX(), 0), 0);
						}
					});

					scrollAnim.addListener(new NoOpListener() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							setPositionFrom(LingFuLayout.this, 0);
						}
					});
					anims.add(scrollAnim);

					AnimatorSet lastScaleDown = buildScaleDownAnim(getContainerOf(LingFuLayout.this).getChildAt(0));
					lastScaleDown.addListener(new NoOpListener() {
						@Override
						public void onAnimationEnd(Animator anim) {
							super.onAnimationEnd(anim);
							getContainerOf(LingFuLayout.this).removeViewAt(lastIdx);
							extraItemAdded = false;
						}
					});
					anims.add(lastScaleDown);
				}

				setDotsVisible(true);
				// Read after an immediate removal but before a delayed one, so when current was
				// not 0 the extra view also slides back before it is removed.
				final int count = getContainerOf(LingFuLayout.this).getChildCount();
				for (int i = 1; i < count; i++) {
					View v = getContainerOf(LingFuLayout.this).getChildAt(i);
					int fromMargin = ((FrameLayout.LayoutParams) v.getLayoutParams()).leftMargin;
					int toMargin = getItemSpacingOf(LingFuLayout.this);
					final View target = v;
					final int index = i;
					ValueAnimator scrollAnim2 = ValueAnimator.ofInt(1, 10000);
					scrollAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						private IntEvaluator evaluator = new IntEvaluator();

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
							FrameLayout.LayoutParams tmpLayoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();
							tmpLayoutParams.leftMargin = this.evaluator.evaluate(percent, fromMargin, toMargin);
							// Only the last child gets a right margin, which keeps space after it
							// in the container.
							tmpLayoutParams.rightMargin = index == count - 1 ? getItemSpacingOf(LingFuLayout.this) : 0;
							target.requestLayout();
							invalidate();
						}
					});
					scrollAnim2.setDuration(250);
					anims.add(scrollAnim2);
					anims.add(buildScaleDownAnim(v));
				}
			}
			// Full slide-up from 95% in the open states, half slide-up from 50% otherwise.
			anims.add(getStatusOf(LingFuLayout.this) == Status.INIT_FULL || getStatusOf(LingFuLayout.this) == Status.SCROLL ? buildSlideUpAnim() : buildHalfSlideUpAnim());
			setTeShuFuTipStatus(false);
			willStopTheWorld.playTogether(anims);
			return willStopTheWorld;
		}

		/**
		 * 上下滑动盖子 up
		 */
		public ObjectAnimator buildSlideUpAnim() {
			// Moves the cover from 95% of its height below its place back to 0 over one second;
			// with keyframes from, 0, 0 the end value is reached when the interpolated fraction
			// hits 0.5 and is then held. A 1251-pixel cover starts 1188 pixels down.
			float from = getCoverViewOf(LingFuLayout.this).getHeight() * 0.95f;
			float to = 0;
			return ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", from, (float) 0.0, to).setDuration(1000);
		}

		/**
		 * The light-open view follows the cover down by the same 95% distance, measured on the
		 * cover.
		 */
		public ObjectAnimator buildLightSlideDownAnim() {
			float from = (float) 0.0;
			float to = getCoverViewOf(LingFuLayout.this).getHeight() * 0.95f;
			return ObjectAnimator.ofFloat(getLightOpenViewOf(LingFuLayout.this), "translationY", from, to, to).setDuration(1000);
		}

		/**
		 * 上下滑动盖子 down
		 */
		public ObjectAnimator buildSlideDownAnim() {
			float from = (float) 0.0;
			float to = getCoverViewOf(LingFuLayout.this).getHeight() * 0.95f;
			// The two equal last keyframes mean the end value is reached at the middle keyframe
			// and held for the rest of the second.
			return ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", from, to, to).setDuration(1000);
		}

		/**
		 * 盖子从1/2移动到底部
		 */
		public AnimatorSet buildCoverSlideAnim() {
			FyLogger.log("盖子从一半移动到底部");
			setTeShuFuTipStatus(false);
			AnimatorSet animSet = new AnimatorSet();
			float initTop = getCoverViewOf(LingFuLayout.this).getHeight() * 0.95f;
			float initTop2 = getCoverViewOf(LingFuLayout.this).getHeight() * 0.5f;
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", initTop2, (float) 0.0, 0).setDuration(1000);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", (float) 0.0, initTop, initTop).setDuration(1000);
			animSet.playSequentially(anim1, anim2);
			animSet.addListener(new NoOpListener() {
				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					setStatusFrom(LingFuLayout.this, Status.SCROLL);
					FyLogger.log("[status] changed to init_full.");
					ensureLastItemOf(LingFuLayout.this);
					notifyCurrentPositionOf(LingFuLayout.this);
					notifyItemSelectedOf(LingFuLayout.this, getPositionOf(LingFuLayout.this));
					getListenerOf(LingFuLayout.this).setInteractive(true);

					// 延迟刷新
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							getAdapterOf(LingFuLayout.this).updateItem(getPositionOf(LingFuLayout.this), getCentreOf(LingFuLayout.this), getAnchorViewOf(LingFuLayout.this), 1, true);
						}
					});
				}
			});
			return animSet;
		}

		/**
		 * 上下滑动盖子 up
		 */
		public ObjectAnimator buildHalfSlideUpAnim() {
			// Half-way counterpart of buildSlideUpAnim: from 50% of the cover's height back to 0.
			float from = getCoverViewOf(LingFuLayout.this).getHeight() * 0.5f;
			float to = 0;
			return ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", from, (float) 0.0, to).setDuration(1000);
		}

		/**
		 * Moves the light-open view down by half the cover height.
		 */
		public ObjectAnimator buildLightHalfSlideAnim() {
			float from = (float) 0.0;
			float to = getCoverViewOf(LingFuLayout.this).getHeight() * 0.5f;
			return ObjectAnimator.ofFloat(getLightOpenViewOf(LingFuLayout.this), "translationY", from, to, to).setDuration(1000);
		}

		/**
		 * 上下滑动盖子 down
		 */
		public ObjectAnimator buildHalfSlideDownAnim() {
			float from = (float) 0.0;
			float to = getCoverViewOf(LingFuLayout.this).getHeight() * 0.5f;
			// The 50% distance, used by buildStatusAnim when the adapter is empty.
			return ObjectAnimator.ofFloat(getCoverViewOf(LingFuLayout.this), "translationY", from, to, to).setDuration(1000);
		}

		/**
		 * 开光光圈扩大
		 * 
		 * @param mode
		 *            0 开光, 1 加持
		 */
		public AnimatorSet buildOpenLightAnim(AnimatorListener callback, final int mode) {
			// Building already turns touch off and marks the listener busy, so the result has to
			// be started. The returned scale-up heads a chain in which each stage starts the next
			// from a listener, and the caller's callback is attached only to the final scale-down,
			// so it fires after every stage.
			disableTouch();
			// Any other mode keeps the ring drawable that the view already has.
			if (0 == mode) {
				getSpellKaiViewOf(LingFuLayout.this).setBackgroundResource(R.drawable.fy_lingfu_spell_kai);
			} else if (1 == mode) {
				getSpellKaiViewOf(LingFuLayout.this).setBackgroundResource(R.drawable.fy_lingfu_spell_jia);
			}
			getListenerOf(LingFuLayout.this).setBusy(true);

			AnimatorSet mainAnim = null;
			// Highlight stage, played together when the particle flow ends: alpha rises in 0.2 s,
			// scale goes 1 to 4 to 3 over 3 s, then a 3 s fade follows after a 3 s delay, so the
			// set lasts 6 s.
			ObjectAnimator hideSpellAnim = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "alpha", 0.0f, 1.0f, 1.0f).setDuration(200);
			ObjectAnimator boolInAnim = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "scaleX", 1.0f, 4.0f, 3).setDuration(3000);
			ObjectAnimator boolInAnimY = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "scaleY", 1.0f, 4.0f, 3).setDuration(3000);
			ValueAnimator boolFadeAnim = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "alpha", 1.0f, 0.0f, 0.0f).setDuration(3000);
			boolFadeAnim.setStartDelay(3000);

			// The ring fades out in the same stage, while the fade-in below starts 1.5 s after the
			// particle flow starts and lasts 4 s.
			final ObjectAnimator fnghideSpellAnim = ObjectAnimator.ofFloat(getSpellKaiViewOf(LingFuLayout.this), "alpha", 1.0f, 0.0f, 0.0f).setDuration(1500);
			ObjectAnimator spellViewFadeInAnim = ObjectAnimator.ofFloat(getSpellKaiViewOf(LingFuLayout.this), "alpha", 0.0f, 1.0f, 1.0f).setDuration(4000);
			spellViewFadeInAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					FyLogger.log("[kaiguang]3.1 显示符文");
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
				}
			});
			spellViewFadeInAnim.setStartDelay(1500);
			ObjectAnimator lightViewFadeInAnim = ObjectAnimator.ofFloat(getLightViewOf(LingFuLayout.this), "alpha", 0.0f, 1.0f, 1.0f).setDuration(3000);
			ObjectAnimator dimViewFadeInAnim = ObjectAnimator.ofFloat(getDimViewOf(LingFuLayout.this), "alpha", 0.0f, 1.0f, 1.0f).setDuration(1500);
			// Started only from the highlight stage's end; its own end starts the final scale-down
			// 500 ms later with the caller's callback.
			final ValueAnimator dimViewFadeInOut = ObjectAnimator.ofFloat(getDimViewOf(LingFuLayout.this), "alpha", 1.0f, 0.0f, 0.0f).setDuration(1500);
			dimViewFadeInOut.addListener(new NoOpListener() {
				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					FyLogger.log("[kaiguang]6.0 动画结束");
					AnimatorSet animSet = buildScaleDownAnim((getCentreOf(AnimationBuilder.this.getOuterLayout())));
					animSet.addListener(callback);
					animSet.setStartDelay(500);
					animSet.start();
				}
			});
			AnimatorSet mainAnim4 = new AnimatorSet();
			// On start, a light fade-out is made and started with a 3 s delay, and the centre item
			// is updated 3000 ms later with status 0 for mode 0 and 3 otherwise. On end, the ring
			// drawable becomes transparent, the highlight shrinks from 4 back to 1 at the default
			// duration, and the dim fade-out starts.
			mainAnim4.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					FyLogger.log("[kaiguang]4.0 变暗灵符; 高亮光圈; 放大光圈; 变暗光圈");
					final ObjectAnimator lightViewFadeInOutAnim = ObjectAnimator.ofFloat(getLightViewOf(LingFuLayout.this), "alpha", 1.0f, 0.0f, 0.0f).setDuration(1500);
					lightViewFadeInOutAnim.setStartDelay(3000);
					lightViewFadeInOutAnim.start();
					
					LingFuLayout.this.postDelayed(new Runnable(){  
			            @Override  
			            public void run() {  
			            	LingFuLayout layout = LingFuLayout.this ;
			            	if(null != layout){
			            		getAdapterOf(layout).updateItem(getPositionOf(layout), getCentreOf(layout), getAnchorViewOf(layout), (mode == 0)?0:3, true);
			            	}
			            }  
			        }, 3000);  
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					FyLogger.log("[kaiguang]4.1 光圈消失; 符文消失");
					if (getSpellKaiViewOf(LingFuLayout.this) != null) {
						getSpellKaiViewOf(LingFuLayout.this).setBackgroundResource(R.drawable.fy_dade_transparent);
					}
					AnimatorSet mainAnim41 = new AnimatorSet();
					ObjectAnimator boolInAnimIn = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "scaleX", 4.0f, 1.0f, 1.0f);
					ObjectAnimator boolInAnimOut = ObjectAnimator.ofFloat(getHighlightViewOf(LingFuLayout.this), "scaleY", 4.0f, 1.0f, 1.0f);
					mainAnim41.playTogether(boolInAnimIn, boolInAnimOut);
					mainAnim41.start();
					FyLogger.log("[kaiguang]5.0 背景透明");
					dimViewFadeInOut.start();
				}
			});

			mainAnim4.playTogether(fnghideSpellAnim, hideSpellAnim, boolInAnim, boolInAnimY, boolFadeAnim);
			lightViewFadeInAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					FyLogger.log("[kaiguang]3.2 高亮符文");
				}
			});
			// Starts 3.5 s after the particle flow starts, so the light appears near the end of
			// the 5.5 s ring fade-in.
			lightViewFadeInAnim.setStartDelay(3500);
			// KaiGuangListener runs the particle stage when the dim fade-in ends and hands the
			// three later animators on to KaiGuangEndListener.
			dimViewFadeInAnim.addListener(new KaiGuangListener(this, mode, spellViewFadeInAnim, lightViewFadeInAnim, mainAnim4));
			// The returned head: the centre item scales up, and its end starts the dim fade-in.
			mainAnim = buildScaleUpAnim(getCentreOf(LingFuLayout.this));
			mainAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					FyLogger.log("[kaiguang]0.0 开光加持动画开始");
					FyLogger.log("[kaiguang]1.0 放大当前灵符");
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					dimViewFadeInAnim.start();
				}
			});

			return mainAnim;
		}

		/**
		 * 放大并移动符笺到滚动位置
		 */
		public AnimatorSet buildItemMoveAnim(final View source, final int idx, final int total) {
			// Scales the view to 1.1, then over 250 ms slides its left margin from the current
			// value to slot idx, using the layoutItemAt formula with the current margin; the last
			// index also gets a right margin of itemSpacing. E.g. at scale 2.25 with a start
			// margin of 195, slot 2 gives (1376+288)*1.1 - 19.5 = 1810.
			AnimatorSet resultAnim = new AnimatorSet();
			AnimatorSet scaleUpAnim = buildScaleUpAnim(source);
			LayoutParams params = (FrameLayout.LayoutParams) source.getLayoutParams();
			final int startLeft = params.leftMargin;
			final int endLeft = (int) ((idx * getItemWidthOf(LingFuLayout.this) + (idx + 4) * getStepOffsetOf(LingFuLayout.this)) * 1.1f - startLeft * 0.1f);
			ValueAnimator moveAnim = ValueAnimator.ofInt(1, 10000);
			moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				private IntEvaluator evaluator = new IntEvaluator();

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
					FrameLayout.LayoutParams tmpLayoutParams = (FrameLayout.LayoutParams) source.getLayoutParams();
					tmpLayoutParams.leftMargin = this.evaluator.evaluate(percent, startLeft, endLeft);
					tmpLayoutParams.rightMargin = idx == total - 1 ? getItemSpacingOf(LingFuLayout.this) : 0;
					source.requestLayout();
					invalidate();
				}
			});
			moveAnim.setDuration(250);
			resultAnim.playSequentially(scaleUpAnim, moveAnim);

			return resultAnim;
		}

		/**
		 * 滚动到最后一项
		 */
		public AnimatorSet buildScrollToNextAnim() {
			// Null in INIT_HALF. Otherwise the centre item scales up, and then the view scrolls to
			// the last slot's absolute offset, (itemWidth + stepOffset) * 1.1 * lastIndex, e.g.
			// 2428 for lastIndex 3 at scale 2.25. setDuration(1000) on the set gives both children
			// one second each.
			AnimatorSet moveToNext = null;
			if (getStatusOf(LingFuLayout.this) != Status.INIT_HALF) {
				final int lastIndex = getContainerOf(LingFuLayout.this).getChildCount() - 1;
				ValueAnimator scrollAnim = ValueAnimator.ofInt(1, 10000);// duration 700ms
				scrollAnim.setDuration(700);
				scrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					private IntEvaluator evaluator = new IntEvaluator();
					private int target = 0;

					// A target of 0 means unset. It is computed on the first frame as an absolute
					// scroll offset, while the start point is re-read every frame.
					private int getTarget() {
						if (target == 0) {
							int offset = (int) ((getItemWidthOf(LingFuLayout.this) + getStepOffsetOf(LingFuLayout.this)) * 1.1f * lastIndex);
							target = offset;
						}
						return target;
					}

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
						getScrollViewOf(LingFuLayout.this).scrollTo(this.evaluator.evaluate(percent, getScrollViewOf(LingFuLayout.this).getScrollX(), getTarget()), 0);
					}
				});
				scrollAnim.addListener(new NoOpListener() {
					@Override
					public void onAnimationStart(Animator anim) {
						// Touch stays off and the dots are hidden while the scroll runs.
						super.onAnimationStart(anim);
						disableTouchOf(LingFuLayout.this);
						setDotsVisibleOf(LingFuLayout.this, true);
					}

					@Override
					public void onAnimationEnd(Animator anim) {
						// Lands on the last position: the dots are shown with that dot marked,
						// selection is reported as -1, touch comes back on, and onMoveRight is
						// called.
						setPositionFrom(LingFuLayout.this, lastIndex);
						setDotsVisibleOf(LingFuLayout.this, false);
						setDotPositionOf(LingFuLayout.this, lastIndex);
						notifyItemSelectedOf(LingFuLayout.this, -1);
						enableTouchOf(LingFuLayout.this);
						getListenerOf(LingFuLayout.this).onMoveRight();
					}
				});
				moveToNext = new AnimatorSet();
				moveToNext.playSequentially(buildScaleUpAnim(getCentreOf(LingFuLayout.this)), scrollAnim);
				moveToNext.setDuration(1000);
			}
			return moveToNext;
		}

		public ValueAnimator buildScrollAnim(final int prevOrNext) {
			// Scrolls one slot in 700 ms: a prevOrNext of zero or more scrolls back by (itemWidth
			// + stepOffset) * 1.1, and a negative one scrolls forward, relative to scrollX on the
			// first frame; e.g. from 809 with a step of 809 it ends at 0. The end moves the
			// position the same way only while it stays within the children, then updates the new
			// item with status 0 unless it is the last, extra view.
			ValueAnimator scrollAnim = ValueAnimator.ofInt(1, 10000);// duration 700ms
			scrollAnim.setDuration(700);
			scrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				private IntEvaluator evaluator = new IntEvaluator();
				private int target = 0;

				private int getTarget() {
					if (target == 0) {
						int offset = (int) ((getItemWidthOf(LingFuLayout.this) + getStepOffsetOf(LingFuLayout.this)) * 1.1f);
						target = getScrollViewOf(LingFuLayout.this).getScrollX() + (prevOrNext >= 0 ? (0 - offset) : (offset));
					}
					return target;
				}

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
					getScrollViewOf(LingFuLayout.this).scrollTo(this.evaluator.evaluate(percent, getScrollViewOf(LingFuLayout.this).getScrollX(), getTarget()), 0);
				}
			});
			scrollAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationEnd(Animator anim) {
					int next = getPositionOf(LingFuLayout.this) + (prevOrNext < 0 ? 1 : -1);
					if (next < getContainerOf(LingFuLayout.this).getChildCount() && next >= 0) {
						setPositionFrom(LingFuLayout.this, next);
					}
					if (getPositionOf(LingFuLayout.this) != getContainerOf(LingFuLayout.this).getChildCount() - 1) {
						getAdapterOf(LingFuLayout.this).updateItem(getPositionOf(LingFuLayout.this), getContainerOf(LingFuLayout.this).getChildAt(getPositionOf(LingFuLayout.this)), getAnchorViewOf(LingFuLayout.this), 0, true);
					}
				}
			});
			return scrollAnim;
		}

		/**
		 * 由符文到符文
		 */
		public AnimatorSet buildScrollToPageAnim(final int toPage) {
			// Null in INIT_HALF or when toPage is not below the child count. Otherwise the centre
			// item scales up, the view scrolls to toPage's absolute offset, and that page's item
			// scales down, each taking one second because of the set's duration. The end sets the
			// position, reports the page, updates it with status 0, shows the dots with its dot
			// marked and calls onMoveLeft.
			AnimatorSet moveToNext = null;
			if (getStatusOf(LingFuLayout.this) != Status.INIT_HALF) {
				if (toPage >= getContainerOf(LingFuLayout.this).getChildCount()) {
					return null;
				}
				ValueAnimator scrollAnim = ValueAnimator.ofInt(1, 10000);// duration 700ms
				scrollAnim.setDuration(700);
				scrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					private IntEvaluator evaluator = new IntEvaluator();
					private int target = 0;

					private int getTarget() {
						if (target == 0) {
							int offset = (int) ((getItemWidthOf(LingFuLayout.this) + getStepOffsetOf(LingFuLayout.this)) * 1.1f * toPage);
							target = offset;
						}
						return target;
					}

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float percent = ((Integer) animation.getAnimatedValue()).intValue() / 10000.0f;
						getScrollViewOf(LingFuLayout.this).scrollTo(this.evaluator.evaluate(percent, getScrollViewOf(LingFuLayout.this).getScrollX(), getTarget()), 0);
					}
				});
				scrollAnim.addListener(new NoOpListener() {
					@Override
					public void onAnimationStart(Animator anim) {
						super.onAnimationStart(anim);
						disableTouchOf(LingFuLayout.this);
						setDotsVisibleOf(LingFuLayout.this, true);
					}

					@Override
					public void onAnimationEnd(Animator anim) {
						setPositionFrom(LingFuLayout.this, toPage);
						notifyItemSelectedOf(LingFuLayout.this, toPage);
						enableTouchOf(LingFuLayout.this);
						getAdapterOf(LingFuLayout.this).updateItem(toPage, getContainerOf(LingFuLayout.this).getChildAt(toPage), getAnchorViewOf(LingFuLayout.this), 0, true);
						setDotsVisibleOf(LingFuLayout.this, false);
						setDotPositionOf(LingFuLayout.this, toPage);
						getListenerOf(LingFuLayout.this).onMoveLeft();
					}
				});
				moveToNext = new AnimatorSet();
				moveToNext.playSequentially(buildScaleUpAnim(getCentreOf(LingFuLayout.this)), scrollAnim, buildScaleDownAnim(getContainerOf(LingFuLayout.this).getChildAt(toPage)));
				moveToNext.setDuration(1000);
			}

			return moveToNext;
		}

		public AnimatorSet buildScrollNextAnim(final View source, final int prevOrNext) {
			// prevOrNext is the horizontal fling distance: positive steps back and negative steps
			// forward. With 4 children at position 1, a positive fling grows item 1, scrolls back,
			// shrinks item 0 and ends in onScrollBack. At position 2, a negative fling runs no
			// scale-down, the position becomes 3, selection is reported as -1, and onMoveRight is
			// called.
			if (getStatusOf(LingFuLayout.this) == Status.INIT_HALF) {
				return null;
			}

			AnimatorSet resultAnim = null;

			final int itemSum = getContainerOf(LingFuLayout.this).getChildCount();
			final int lastIdx = itemSum - 1;
			final int currentIdx = getPositionOf(LingFuLayout.this);
			FyLogger.log("[scroll to next] " + "current= " + currentIdx + ", last= " + lastIdx);
			resultAnim = new AnimatorSet();
			List<Animator> anims = new ArrayList<Animator>();
			// The source scales up unless it is the last view, and the one-slot scroll runs unless
			// the position is already at the end in that direction.
			if (currentIdx != lastIdx) {
				anims.add(buildScaleUpAnim(source));
			}

			if (!((currentIdx == 0 && prevOrNext > 0)) && !((currentIdx == lastIdx && prevOrNext < 0))) {
				anims.add(buildScrollAnim(prevOrNext));
			}

			boolean scrollDown = (currentIdx + 1 < lastIdx) || (currentIdx == lastIdx && prevOrNext > 0) || (currentIdx + 1 == lastIdx && prevOrNext > 0);
			boolean goFirst = (currentIdx == 0 && prevOrNext > 0) || (currentIdx == lastIdx && prevOrNext < 0);

			if (scrollDown) {
				anims.add(buildScaleDownAnim(getContainerOf(LingFuLayout.this).getChildAt(goFirst ? currentIdx : currentIdx + (prevOrNext > 0 ? -1 : 1))));
			}
			resultAnim.playTogether(anims);
			resultAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					disableTouchOf(LingFuLayout.this);
					setDotsVisibleOf(LingFuLayout.this, false);
					// Marks the destination dot before the move, one less for a positive fling and
					// one more for a negative one; setCurrentDotPosition ignores an index out of
					// range.
					setDotPositionOf(LingFuLayout.this, prevOrNext > 0 ? getPositionOf(LingFuLayout.this) -1 : getPositionOf(LingFuLayout.this)+1);
				}
				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					notifyItemSelectedOf(LingFuLayout.this, scrollDown ? getPositionOf(LingFuLayout.this) : -1);
					enableTouchOf(LingFuLayout.this);
					if (!scrollDown && getPositionOf(LingFuLayout.this) == lastIdx) {
						getListenerOf(LingFuLayout.this).onMoveRight();
					} else {
						getListenerOf(LingFuLayout.this).onScrollBack();
					}
				}
			});

			return resultAnim;
		}

		/**
		 * 状态闭合到滚动
		 */
		public AnimatorSet buildStatusAnim(final AnimatorListener callback) {
			// Turns touch off when built. With adapter items, the cover and the light-open view
			// travel 95% of the cover height, otherwise 50%, while the light-open view tilts to
			// -60 degrees and flashes its alpha from 0.2 to 1 to 0. The end with items goes to
			// SCROLL and runs setScrollStatus with callback; with none it stays INIT_HALF, reports
			// selection -1, turns interactivity off, shows the tip, re-enables touch and does not
			// call callback.
			disableTouchOf(LingFuLayout.this);
			FyLogger.log("[anim] [1] set start.");
			AnimatorSet resultAnim = new AnimatorSet();
			final int sizeCount = getAdapterOf(LingFuLayout.this).getCount();
			ObjectAnimator slideDownAnim = null;
			ObjectAnimator lightSlideAnim = null;
			if (sizeCount != 0) {
				slideDownAnim = getAnimFactoryOf(LingFuLayout.this).buildSlideDownAnim();
				lightSlideAnim = getAnimFactoryOf(LingFuLayout.this).buildLightSlideDownAnim();
			} else {
				slideDownAnim = getAnimFactoryOf(LingFuLayout.this).buildHalfSlideDownAnim();
				lightSlideAnim = getAnimFactoryOf(LingFuLayout.this).buildLightHalfSlideAnim();
			}
			slideDownAnim.setDuration(1000);
			resultAnim.playTogether(slideDownAnim, ObjectAnimator.ofFloat(getLightOpenViewOf(LingFuLayout.this), "rotationX", 0f, -60f, -60f).setDuration(1000), ObjectAnimator.ofFloat(getLightOpenViewOf(LingFuLayout.this), "alpha", 0.2f, 1.0f, 0.0f).setDuration(1000), lightSlideAnim);
			resultAnim.addListener(new NoOpListener() {
				@Override
				public void onAnimationStart(Animator anim) {
					super.onAnimationStart(anim);
					setDotsVisibleOf(LingFuLayout.this, true);
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					super.onAnimationEnd(anim);
					if (sizeCount != 0) {
						FyLogger.log("[status] changed to init_full.");
						setStatusFrom(LingFuLayout.this, Status.INIT_FULL);
						setStatusFrom(LingFuLayout.this, Status.SCROLL);
						setScrollStatusFrom(LingFuLayout.this, callback);
						setTeShuFuTipStatus(false);
					} else {
						FyLogger.log("[anim] [1] set end.");
						FyLogger.log("[status] changed to init_half.");
						setStatusFrom(LingFuLayout.this, Status.INIT_HALF);
						notifyItemSelectedOf(LingFuLayout.this, -1);
						getListenerOf(LingFuLayout.this).setInteractive(false);
						setTeShuFuTipStatus(true);
						enableTouchOf(LingFuLayout.this);
					}
				}
			});
			return resultAnim;
		}
		/**
		 * 放大当前符笺
		 */
		public AnimatorSet buildScaleUpAnim(final View source) {
			// Both axes go from 1.0 to 1.1 in 250 ms, reaching 1.1 at the middle keyframe and
			// holding it; buildScaleDownAnim runs the same steps in reverse.
			AnimatorSet resultAnim = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(source, "scaleX", 1.0f, 1.1f, 1.1f).setDuration(250);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(source, "scaleY", 1.0f, 1.1f, 1.1f).setDuration(250);
			resultAnim.setDuration(250);
			resultAnim.playTogether(scaleX, scaleY);
			return resultAnim;
		}
		/**
		 * 缩小当前符笺
		 */
		public AnimatorSet buildScaleDownAnim(final View source) {
			AnimatorSet resultAnim = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(source, "scaleX", 1.1f, 1.0f, 1.0f).setDuration(250);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(source, "scaleY", 1.1f, 1.0f, 1.0f).setDuration(250);
			resultAnim.setDuration(250);
			resultAnim.playTogether(scaleX, scaleY);
			return resultAnim;
		}
		/**
		 * Used by KaiGuangListener and KaiGuangEndListener to reach the layout.
		 */
		LingFuLayout getOuterLayout() {
			return LingFuLayout.this;
		}

	}

	/**
	 * Static accessors for AnimationBuilder's listeners and the KaiGuang listeners; each one only
	 * forwards to the named private field or method of the given layout.
	 */
	static int getPositionOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.getCurrentPostion();
	}

	static View getCentreOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.getCurrentCentre();
	}

	static FrameLayout getContainerOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.containerLayout;
	}

	static ImageView getHighlightViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.highlightView;
	}

	static ImageView getSpellKaiViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.spellKaiView;
	}

	static ImageView getDimViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.dimView;
	}

	static ImageView getLightViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.lightView;
	}

	static ShapeFlowView getFlowViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.flowView;
	}

	static int getStepOffsetOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.stepOffset;
	}

	static int getItemWidthOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.itemWidth;
	}

	static int getItemSpacingOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.itemSpacing;
	}

	static View getAnchorViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.anchorView;
	}

	static LingFuListener getListenerOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.lingFuListener;
	}

	static LingFuAdapter<?> getAdapterOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.adapter;
	}

	static NestHorizontalScrollView getScrollViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.scrollView;
	}

	static AnimationBuilder getAnimFactoryOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.animFactory;
	}

	static Status getStatusOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.status;
	}

	static ImageView getLightOpenViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.lightOpenView;
	}

	static ImageView getCoverViewOf(LingFuLayout lingFuLayout) {
		return lingFuLayout.coverView;
	}

	static void enableTouchOf(LingFuLayout lingFuLayout) {
		lingFuLayout.enableTouch();
	}

	static void disableTouchOf(LingFuLayout lingFuLayout) {
		lingFuLayout.disableTouch();
	}

	/**
	 * show goes straight to setDotsVisible, whose parameter hides, so true makes the dots GONE.
	 */
	static void setDotsVisibleOf(LingFuLayout lingFuLayout, boolean show) {
		lingFuLayout.setDotsVisible(show);
	}

	static void setDotPositionOf(LingFuLayout lingFuLayout, int position) {
		lingFuLayout.setCurrentDotPosition(position);
	}

	static void notifyCurrentPositionOf(LingFuLayout lingFuLayout) {
		lingFuLayout.notifyCurrentPosition();
	}

	static void notifyItemSelectedOf(LingFuLayout lingFuLayout, int position) {
		lingFuLayout.notifyItemSelected(position);
	}

	static void ensureLastItemOf(LingFuLayout lingFuLayout) {
		lingFuLayout.ensureLastItem();
	}

	static void setPositionFrom(LingFuLayout lingFuLayout, int position) {
		lingFuLayout.setCurrentPostion(position);
	}

	static void setStatusFrom(LingFuLayout lingFuLayout, Status status) {
		lingFuLayout.setStatus(status);
	}

	static void setScrollStatusFrom(LingFuLayout lingFuLayout, AnimatorListener callback) {
		lingFuLayout.setScrollStatus(callback);
	}

	static void addLastItemFrom(LingFuLayout lingFuLayout) {
		lingFuLayout.addLastItem();
	}

	static void unregisterCloseReceiverFrom(LingFuLayout lingFuLayout) {
		lingFuLayout.unregisterCloseReceiver();
	}

	/**
	 * Builds the children from the adapter, which must be set first, and registers the
	 * close-dialog receiver that reset later unregisters. Each call adds another full set of
	 * children.
	 */
	public void init() {
		buildViews(getContext());
		registerCloseReceiver();
	}

	public LingFuAdapter<?> getAdapter() {
		return adapter;
	}

	/**
	 * Only stores the adapter; views built by init are not rebuilt, though refreshDots adjusts the
	 * dot count to it.
	 */
	public void setAdapter(LingFuAdapter<?> adapter) {
		this.adapter = adapter;
	}

	public void setOnLingFuListener(LingFuListener fuListener) {
		this.lingFuListener = fuListener;
	}

	public void setIsExpired(boolean isSet) {
		if (isSet)
			showRefreshHint();
		else
			hideRefreshHint();
	}

	/**
	 * Each call installs a new click listener that forwards to onHintClicked.
	 */
	public void showRefreshHint() {
		refreshHint.setVisibility(View.VISIBLE);
		refreshHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lingFuListener.onHintClicked();
			}
		});
	}

	public void showExpireTip() {
		expireTip.setVisibility(View.VISIBLE);
	}

	public void hideExpireTip() {
		expireTip.setVisibility(View.INVISIBLE);
	}

	public void hideRefreshHint() {
		refreshHint.setVisibility(View.INVISIBLE);
	}

	/**
	 * Starts the cover-opening status animation; callback reaches onAnimationEnd only when the
	 * adapter has items.
	 */
	public void runScrollStatus(AnimatorListener callback) {
		animFactory.buildStatusAnim(callback).start();
	}

	/**
	 * Each flag hides its view when true: isShowBtn makes the bottom view INVISIBLE and also makes
	 * it clickable, and isShow makes the anchor INVISIBLE.
	 */
	public void setBottomButtonsVisible(boolean isShowBtn, boolean isShow) {
		bottomView.setVisibility(isShowBtn ? View.INVISIBLE : View.VISIBLE);
		anchorView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
		bottomView.setClickable(isShowBtn);
	}

	/**
	 * Asks the parent, when there is one, not to intercept the rest of this gesture.
	 */
	private void requestDisallowIntercept(boolean disallowItercepttouche) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallowItercepttouche);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!touchEnabled) {
			return false;
		}
		final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			if (FyLogger.isDebug) {
				FyLogger.debug("Intercept done!");
			}
			dragging = false;
			gutterDrag = false;
			activePointerId = -1;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN) {
			if (dragging && FyLogger.isDebug) {
				FyLogger.debug("Intercept returning true!");
				return true;
			}
			if (gutterDrag) {
				if (FyLogger.isDebug) {
					FyLogger.debug("Intercept returning false!");
				}
				return false;
			}
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// Without a recorded DOWN there is nothing to compare against; break skips the
			// re-basing and only tracks velocity.
			if (activePointerId == -1) {
				// Done with our touch handling
				break;
			}
			final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
			final float x = MotionEventCompat.getX(ev, pointerIndex);
			final float dx = x - lastX;
			final float xDiff = Math.abs(dx);
			final float y = MotionEventCompat.getY(ev, pointerIndex);
			final float dy = y - lastY;
			final float yDiff = Math.abs(y - startY);
			if (FyLogger.isDebug) {
				FyLogger.debug("Moved x to " + x + "," + y + " diff=" + xDiff + "," + yDiff);
			}
			if (dx != 0 && !isGutterDrag(lastX, dx)) {
				FyLogger.log("isGutterDrag is false");
				lastX = x;
				lastY = y;
				gutterDrag = true;
				return false;
			}
			// E.g. with touchSlop 24, a step of 60 down and 20 across starts a drag, as 60 > 24
			// and 30 > 20.
			if (yDiff > touchSlop && yDiff * .5f > xDiff) {
				if (FyLogger.isDebug) {
					FyLogger.debug("Starting drag!");
				}
				dragging = true;
				requestDisallowIntercept(true);
				lastX = x;
				lastY = dy > 0 ? (startY + touchSlop) : (startY - touchSlop);
			} else if (xDiff > touchSlop) {
				if (FyLogger.isDebug) {
					FyLogger.debug("Starting unable to drag!");
				}
				gutterDrag = true;
			}
			if (dragging) {
				lastY = y;
			}
			// 继续执行下面的起始位置重置
		}
		// Each MOVE that reaches here falls into this case: it re-bases startX, startY, lastX and
		// lastY at the current event and clears gutterDrag, so the next MOVE's dx and yDiff cover
		// only the step since this event.
		case MotionEvent.ACTION_DOWN: {
			lastX = startX = ev.getX();
			lastY = startY = ev.getY();
			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			gutterDrag = false;
			break;
		}
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		// The only time we want to intercept motion events is if we are in the
		// drag mode.
		return dragging;
	}

	/**
	 * Acts only in SCROLL: x, the horizontal distance since lastX, is cast to int and its sign
	 * picks the direction for buildScrollNextAnim. Touch stays off until that set ends, or is
	 * re-enabled at once when nothing is built.
	 */
	private void handleFling(float x, float y) {
		if (status == Status.SCROLL) {
			disableTouch();
			// scroll to nearby fu.
			AnimatorSet backToCentre = animFactory.buildScrollNextAnim(getCurrentCentre(), (int) x);
			if (backToCentre != null)
				backToCentre.start();
			else
				enableTouch();
		}
	}

	/**
	 * activePointerId is left as it is; callers set it to -1 first.
	 */
	private void resetTouchState() {
		dragging = false;
		gutterDrag = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// setupView runs only when the bounds changed and the close-dialog flag is clear, so after
		// the receiver's globalactions notice, a changed layout keeps the current sizes until a
		// touch clears the flag.
		super.onLayout(changed, left, top, right, bottom);
		if (changed && !dialogDismissed) {
			setupView(getContext());
		}
	}

	/**
	 * 根据位置来判断让用户滚动还是回复为居中状态
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While touch is off, the event goes to FrameLayout's own handling.
		if (!touchEnabled) {
			return super.onTouchEvent(ev);
		}
		// Any touch handled here clears the static close-dialog flag, so onLayout resumes sizing.
		dialogDismissed = false;

		// A DOWN that carries edge flags is refused, which ends this gesture here.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final int action = ev.getAction();
		switch (action & MotionEventCompat.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			lastX = startX = ev.getX();
			lastY = startY = ev.getY();
			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (!dragging) {
				final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
				final float x = MotionEventCompat.getX(ev, pointerIndex);
				final float xDiff = Math.abs(x - lastX);
				final float y = MotionEventCompat.getY(ev, pointerIndex);
				final float yDiff = Math.abs(y - lastY);
				if (FyLogger.isDebug) {
					FyLogger.debug("Moved x to " + x + "," + y + " diff=" + xDiff + "," + yDiff + ",touchSlop:" + touchSlop);
				}
				// A drag starts once the move from lastX exceeds touchSlop and is larger than the
				// vertical move, e.g. 30 across and 10 down with touchSlop 24.
				if (xDiff > touchSlop && xDiff > yDiff) {
					if (FyLogger.isDebug) {
						FyLogger.debug("Starting drag!");
					}
					dragging = true;
					requestDisallowIntercept(true);
					lastY = y - startY > 0 ? (startY + touchSlop) : (startY - touchSlop);
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			// While dragging, only lastY follows the pointer; lastX keeps its reference, so
			// ACTION_UP measures the whole horizontal distance.
			if (dragging) {
				lastY = MotionEventCompat.getY(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
			}
			break;
		}
		// The new pointer takes over and its position becomes the reference, so the fling distance
		// is measured from where it went down.
		case MotionEventCompat.ACTION_POINTER_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			final float x = MotionEventCompat.getX(ev, index);
			final float y = MotionEventCompat.getY(ev, index);
			lastX = x;
			lastY = y;
			activePointerId = MotionEventCompat.getPointerId(ev, index);
			break;
		}
		// After onPointerUp picks the remaining pointer, both reference coordinates move to that
		// pointer's current position.
		case MotionEventCompat.ACTION_POINTER_UP:
			onPointerUp(ev);
			lastX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
			lastY = MotionEventCompat.getY(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel during a drag drops the pointer and the drag state without any fling.
			if (dragging) {
				activePointerId = -1;
				resetTouchState();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// The velocity is computed, capped at maxFlingVelocity, and logged; the drag state
				// is reset before handleFling builds the scroll.
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

				int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
				if (FyLogger.isDebug) {
					FyLogger.log("initialVelocity --- >" + initialVelocity);
				}
				activePointerId = -1;
				resetTouchState();
				afterBuildViews(getContext());
				handleFling(ev.getX() - lastX, ev.getY() - lastY);
			} else if (singleTapEnabled) {
				// 两次单击间隔需大于 500 毫秒
				if (System.currentTimeMillis() - lastTapTime > 500) {
					onSingleTap(ev);
				}
				// Updated on every non-drag UP, so rapid taps keep pushing the window out: UPs at
				// 0, 400 and 800 ms produce a tap only at 0.
				lastTapTime = System.currentTimeMillis();
			}
			break;
		}
		// Returning true keeps the whole gesture coming here while touch is on.
		return true;
	}

	/**
	 * Supplies every view that the layout shows: getCount items become item views and count+1
	 * dots. updateItem gets a status code: 0 after scrolls, resets and mode 0 open-light, 1 after
	 * the cover slide or a redraw, 2 when a mode 0 particle flow starts, and 3 in the delayed
	 * update of mode 1.
	 */
	public static abstract class LingFuAdapter<T> {
		public abstract int getCount();

		public abstract View createHeaderView(ViewGroup parent);

		public abstract View createAnchorView(ViewGroup parent);

		public abstract View createExtraView();

		public abstract void updateItem(int position, View itemView, View handler, int status,
				boolean animate);

		public abstract View createItemView(int position, View recycle, ViewGroup parent);

		public abstract View createBottomView();
	}

	/**
	 * Callbacks fired from touch handling and animator listeners. setBusy(true) comes when an
	 * open-light chain is built, and setBusy(false) when startChanting or startOpenLight ends.
	 * onPageSelected receives -1 on reaching the extra last view or the empty closed state. Only
	 * onSingleTap checks for a null listener.
	 */
	public interface LingFuListener {
		public void onHintClicked();

		public void onReady();

		public void onClickCurrent();

		public void onPageSelected(int position);

		public void onPositionChanged(int toPostion);

		public void setInteractive(boolean b);

		public void onMoveLeft();

		public void onMoveRight();

		public void onScrollBack();

		public void onChantStarted(int position);

		public void onOpenLight(int position);

		public void setBusy(boolean b);
	}

	/** Whether the current card shows its back (turned by startFlipAnimation). */
	public boolean isFlipped() {
		return flipPending;
	}

	/** Turns the current card over, to its back or to its front again, around its vertical axis. */
	public void startFlipAnimation() {
		flipPending = !flipPending;
		View centre = getCentreOf(this);
		if (centre != null) {
			// Turning to the back rotates 0 to 180, and turning to the front 180 to 360, so each
			// turn continues in the same direction; 360 shows like 0.
			ObjectAnimator.ofFloat(centre, "rotationY", flipPending ? 0f : 180f, flipPending ? 180f : 360f).setDuration(500).start();
		}
	}

	public void setTeShuFuTipText(String string) {
		specialTipText.setText(string);
	}

	public String getTeShuFuTipText() {
		return specialTipText.getText().toString();
	}

	public void setTeShuFuTipStatus(boolean isSet) {
		if (isSet) {
			specialTipText.setVisibility(VISIBLE);
		} else {
			specialTipText.setVisibility(View.GONE);
		}
	}

	/**
	 * Both notifications need lingFuListener to be set.
	 */
	private void notifyCurrentPosition() {
		lingFuListener.onPositionChanged(getCurrentPostion());
	}

	private void notifyItemSelected(int idx) {
		lingFuListener.onPageSelected(idx);
	}

}
