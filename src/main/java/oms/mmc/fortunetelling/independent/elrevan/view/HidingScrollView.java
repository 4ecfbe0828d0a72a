/*
 * ScrollView that hides and shows the support action bar of a host activity, based on each scroll
 * step. Nothing happens until setFloatView supplies the host.
 */
package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HidingScrollView extends ScrollView {
	
	private ScrollListener scrollListener = null;
	AppCompatActivity floatView;

	public HidingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HidingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(floatView == null){
			return ;
		}
		int t_height = this.getHeight();
		// Scrolling down makes t grow, so diff goes negative. With oldt 100 and t 130, diff is
		// -30, which is below -20, so the bar hides.
		int diff = (oldt - t);
		new StringBuilder("Srcollview:scrollview_height:").append(t_height).append(" diff :").append(diff);
		ActionBar aBar = floatView.getSupportActionBar();
		if(diff < -20){
			if(aBar.isShowing()){
				//隐藏
				floatView.getSupportActionBar().hide();
			}
		}else if(t < 30){
			if(!aBar.isShowing()){
				aBar.show();
			}
		}
	}
	
	public void setOnScrollListener(ScrollListener scroListener){
		this.scrollListener = scroListener;
	}
	public void setFloatView(AppCompatActivity floatView){
		this.floatView = floatView;
	}

}
