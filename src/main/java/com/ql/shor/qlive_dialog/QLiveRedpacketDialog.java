/*
 * Shows a bottom sheet for choosing and sending a red packet, as either a gift item or a coin
 * amount. It also has two other panes: a rule web page and a three-tab send/draw/return history.
 * initViewAndData looks up the views and runs onViewCreated once per inflated view, which builds
 * both list adapters, wires clicks and configures the web view. onStart then attaches a new
 * presenter and requests the packet list, and packageList refills giftList and coinList. The
 * adapters' selected positions index into those same lists. onClick switches panes by visibility,
 * and on send it hands the selected item's id and two check-box flags to the OnSendListener.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.common.MyApp;
import com.ql.shor.qlive_contract.QLiveSuperPlayerContrat;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveSuperPlayerPresenter;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBaseFragmentAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedpCoinAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveRedpGiftAdapter;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRedPacketDrawHistoryFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRedPacketReturnHistoryFragment;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveRedPacketSendHistoryFragment;
import com.ql.shor.qlive_util.ToastUtils;
import com.ql.shor.qlive_util.VerticalDecoration;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements the presenter's view contract, so the presenter calls back into packageList with the
 * packet list and into onQLiveErrorCathed on failure.
 */
public class QLiveRedpacketDialog
        extends BaseQLiveDialog
        implements QLiveSuperPlayerContrat.View, View.OnClickListener {

	private static final String TAG = "RedpacketDialog";
	Context mContext;
	TextView tvRule;
	TextView tvBack;
	TextView tvRecord;
	RadioButton rbtnGift;
	RadioButton rbtnCoin;
	RadioGroup rgTitle;
	RecyclerView rvGift;
	RecyclerView rvCoin;
	CheckBox cbAttendAnchor;
	CheckBox cbShowRedpacket;
	TextView tvTotal;
	LinearLayout linSend;
	LinearLayout linContentSend;
	LinearLayout llContentRecord;

	/**
	 * fragment adapter
	 */
	private QLiveBaseFragmentAdapter adapter;
	/**
	 * 发送红包
	 */
	private QLiveRedpacketDialog.OnSendListener onSendListener;
	/**
	 * Read once, when the class is first loaded, so the application instance must already exist
	 * then. Title i labels page i, so the array order has to follow initFragment's order: send,
	 * draw, return.
	 */
	private static final String[] titlesTabs =
			MyApp.getInstance().getResources().getStringArray(R.array.red_packet_record_title);
	WebView wvRule;
	LinearLayout llContentRule;

	/**
	 * 相当于tab_layout
	 */
	MagicIndicator magicIndicator;
	/**
	 * 相当于viewpager
	 */
	ViewPager viewPager;
	/**
	 * Raw lists whose elements are cast to GiftBean and GoldBean where they are read. Each list is
	 * cleared and refilled in place, and the same list object is passed to submitList every time.
	 */
	List giftList = new ArrayList();
	List coinList = new ArrayList();
	/**
	 * Both lists are emptied and rebuilt by setupViewPager on every open of the history pane.
	 */
	private final ArrayList<String> mTitles = new ArrayList<>();
	private final List<Fragment> list_fragment = new ArrayList<>();
	/**
	 * 礼物，金币adapter
	 */
	QLiveRedpGiftAdapter giftAdapter;
	QLiveRedpCoinAdapter coinAdapter;
	/**
	 * 红包的列表
	 */
	QLiveRedpacketList redpacketList;
	/**
	 * Replaced with a new presenter in every onStart.
	 */
	QLiveSuperPlayerPresenter presenter;

	public QLiveRedpacketDialog(Context context) {
		this.mContext = context;
	}

	/**
	 * Used by the system to recreate the dialog after rotation or process restore.
	 */
	public QLiveRedpacketDialog() {
	}

	/**
	 * Ties subscriptions made through this converter to this fragment's lifecycle, disposing them
	 * at ON_DESTROY.
	 */
	@Override
	public <T> AutoDisposeConverter<T> bindAutoDispose() {
		return AutoDispose.autoDisposable(
				AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
		);
	}

	@Override
	public int getLayout() {
		return R.layout.dialog_redpacket;
	}

	@Override
	public int getTheme() {
		return R.style.dialog_bottom;
	}

	/**
	 * onStart uses this single value for both back-key cancelling and tapping outside the sheet.
	 */
	protected boolean isDismissable() {
		return true;
	}

	/**
	 * Makes the window span the full width, wrap its content height and sit at the bottom of the
	 * screen. onStart applies this once the dialog window exists.
	 */
	protected void applyWindowLayout(Window window) {
		WindowManager.LayoutParams winParams = window.getAttributes();
		winParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		winParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		winParams.gravity = Gravity.BOTTOM;
		window.setAttributes(winParams);
	}

	@Override
	public void initViewAndData() {
		// With no root view, every view field stays unset and no setup runs.
		if (getRootView() == null)
			return;
		magicIndicator = getRootView().findViewById(R.id.magic_indicator);
		cbAttendAnchor = getRootView().findViewById(R.id.cb_attend_anchor);
		tvRule = getRootView().findViewById(R.id.tv_rule);
		tvBack = getRootView().findViewById(R.id.tv_back);
		tvRecord = getRootView().findViewById(R.id.tv_record);
		rbtnGift = getRootView().findViewById(R.id.rbtn_gift);
		rbtnCoin = getRootView().findViewById(R.id.rbtn_coin);
		rgTitle = getRootView().findViewById(R.id.rg_title);
		rvGift = getRootView().findViewById(R.id.rv_gift);
		rvCoin = getRootView().findViewById(R.id.rv_coin);
		cbAttendAnchor = getRootView().findViewById(R.id.cb_attend_anchor);
		cbShowRedpacket = getRootView().findViewById(R.id.cb_show_redpacket);
		tvTotal = getRootView().findViewById(R.id.tv_total);
		linSend = getRootView().findViewById(R.id.lin_send);
		linContentSend = getRootView().findViewById(R.id.lin_content_send);
		llContentRecord = getRootView().findViewById(R.id.ll_content_record);
		wvRule = getRootView().findViewById(R.id.wv_rule);
		llContentRule = getRootView().findViewById(R.id.ll_content_rule);
		viewPager = getRootView().findViewById(R.id.viewPager);
		// BaseQLiveDialog sets its view up in onCreateDialog, so the fragment never calls onViewCreated itself.
		// Each show of the reused dialog inflates a new view, which is set up once.
		if (rvGift.getAdapter() == null) onViewCreated(getRootView(), null);
	}


	@Override
	public boolean isShowing() {
		// Returns false both before the dialog is created and after it is gone.
		if (getDialog() != null) {
			return getDialog().isShowing();
		}
		return false;
	}

	/**
	 * Exactly one of the three content containers is visible after each branch: send
	 * (linContentSend), history (llContentRecord) or rule (llContentRule). tvBack doubles as the
	 * pane title, and tapping it returns to the send pane.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_rule:
			tvBack.setText("规则");
			tvBack.setVisibility(View.VISIBLE);
			tvRecord.setVisibility(View.GONE);
			tvRule.setVisibility(View.GONE);
			linContentSend.setVisibility(View.GONE);
			llContentRecord.setVisibility(View.GONE);
			llContentRule.setVisibility(View.VISIBLE);
			// The rule page is reloaded every time the rule pane opens.
			webView(wvRule, APIService.Package_rule);
			Log.e(getClass().getSimpleName(), APIService.Package_rule);
			break;
		case R.id.tv_back:
			tvBack.setText("");
			tvBack.setVisibility(View.GONE);
			tvRecord.setVisibility(View.VISIBLE);
			tvRule.setVisibility(View.VISIBLE);
			linContentSend.setVisibility(View.VISIBLE);
			llContentRecord.setVisibility(View.GONE);
			llContentRule.setVisibility(View.GONE);
			break;
		case R.id.tv_record:
			tvBack.setText("历史记录");
			tvBack.setVisibility(View.VISIBLE);
			tvRecord.setVisibility(View.GONE);
			tvRule.setVisibility(View.GONE);
			linContentSend.setVisibility(View.GONE);
			llContentRecord.setVisibility(View.VISIBLE);
			llContentRule.setVisibility(View.GONE);
			// Every opening rebuilds the pager with new history fragments, replacing those from
			// the previous opening.
			setupViewPager(viewPager);
			break;
		case R.id.lin_send:
			// The checked radio button decides which list is used. With an empty list the click
			// does nothing. With no selection (a negative position) a toast asks for a choice
			// first. For example, with gift checked and position 2 selected, goodsId is the id of
			// giftList.get(2) as a string.
			String goodsId;
			if (rbtnGift.isChecked()) {
				if (giftList.isEmpty()) return;
				if (giftAdapter.getSelectPos() < 0) {
					ToastUtils.showT("请先选择红包");
					return;
				}
				goodsId = "" + ((QLiveRedpacketList.GiftBean) giftList.get(
						giftAdapter.getSelectPos()
				)).getId();
			} else {
				if (coinList.isEmpty()) return;
				if (coinAdapter.getSelectPos() < 0) {
					ToastUtils.showT("请先选择红包");
					return;
				}
				goodsId = "" + ((QLiveRedpacketList.GoldBean) coinList.get(
						coinAdapter.getSelectPos()
				)).getId();
			}
			// The flags travel as "1" or "0"; with both boxes checked the listener receives
			// (goodsId, "1", "1").
			String showRedpacket = cbShowRedpacket.isChecked() ? "1" : "0";
			String attendAnchor = cbAttendAnchor.isChecked() ? "1" : "0";
			// With no listener set, a send click has no effect after validation.
			if (onSendListener != null) {
				onSendListener.onSendClick(goodsId, showRedpacket, attendAnchor);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onQLiveErrorCathed(Throwable throwable) {
		// Only hides the loading indicator; the lists and views keep whatever they last showed.
		dismissQLiveLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The list is requested again on every start. packageList clears the lists before
		// refilling, so repeated starts do not pile up duplicates.
		presenter = new QLiveSuperPlayerPresenter();
		presenter.attachView(this);
		presenter.packageList();
		Dialog dialog = getDialog();
		// The dialog or its window may not exist yet, and then the layout and cancel settings are
		// skipped.
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				applyWindowLayout(window);
				dialog.setCancelable(isDismissable());
				dialog.setCanceledOnTouchOutside(isDismissable());
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Takes effect only if the dialog window already exists; see setFillWidth.
		setFillWidth(true);
		// The follow-the-anchor box starts checked on each fresh view; the show-packet box keeps
		// the layout's default.
		cbAttendAnchor.setChecked(true);
		rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint({"SetTextI18n", "NonConstantResourceId"})
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching tabs swaps which list is visible and rewrites the total with the
				// amount of that list's selected item, for example "(100金币)" for an amount of 100.
				// An empty list returns after the swap, leaving the previous total text.
				switch (checkedId) {
				/*礼物*/
				case R.id.rbtn_gift:
					rvGift.setVisibility(View.VISIBLE);
					rvCoin.setVisibility(View.GONE);
					if (giftList.isEmpty()) return;
					tvTotal.setText("(" + ((QLiveRedpacketList.GiftBean) giftList.get(
							giftAdapter.getSelectPos()
					)).getAmount() + "金币)");
					break;
				/*金币*/
				case R.id.rbtn_coin:
					rvGift.setVisibility(View.GONE);
					rvCoin.setVisibility(View.VISIBLE);
					if (coinList.isEmpty()) return;
					tvTotal.setText("(" + ((QLiveRedpacketList.GoldBean) coinList.get(
							coinAdapter.getSelectPos()
					)).getAmount() + "金币)");
					break;
				default:
					break;
				}
			}
		});
		// The adapters must exist before onStart requests the list, because packageList submits to
		// them. initViewAndData runs this from onStart, before the request.
		initGift();
		initCoin();
		initClickListener();
		webSettings(wvRule);
	}

	/**
	 * 红包列表
	 */
	@Override
	public void packageList(QLiveBaseResponse<QLiveRedpacketList> qLiveBaseResponse) {
		// A response with no data leaves both lists and adapters untouched.
		redpacketList = qLiveBaseResponse.getData();
		if (redpacketList != null) {
			if (giftList.size() != 0) {
				giftList.clear();
			}
			if (coinList.size() != 0) {
				coinList.clear();
			}
			giftList.addAll(redpacketList.getGift());
			giftAdapter.submitList(giftList);
			coinList.addAll(redpacketList.getGold());
			coinAdapter.submitList(coinList);
		}
	}

	/**
	 * on click listener
	 */
	private void initClickListener() {
		// These four views route into onClick, whose cases cover exactly these ids.
		tvRule.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		tvRecord.setOnClickListener(this);
		linSend.setOnClickListener(this);
	}

	/**
	 * 初始化礼物adapter
	 */
	private void initGift() {
		rvGift.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Adds the spacing decoration only when none is present, so a RecyclerView that already
		// has one does not get it twice.
		if (rvGift.getItemDecorationCount() <= 0) {
			rvGift.addItemDecoration(
					new VerticalDecoration(getContext(), R.drawable.bg_decoration_12)
			);
		}
		giftAdapter = new QLiveRedpGiftAdapter();
		giftAdapter.submitList(giftList);
		// The selection is stored first and then read back to index giftList. The label and a
		// later send therefore use the same position.
		giftAdapter.setOnItemClickListener((adapter1, view, position) -> {
			giftAdapter.setSelectPos(position);
			tvTotal.setText("(" + ((QLiveRedpacketList.GiftBean) giftList.get(
					giftAdapter.getSelectPos()
			)).getAmount() + "金币)");
		});
		rvGift.setAdapter(giftAdapter);
	}

	/**
	 * 初始化金币adapter
	 */
	private void initCoin() {
		rvCoin.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Same single-decoration guard as the gift list.
		if (rvCoin.getItemDecorationCount() <= 0) {
			rvCoin.addItemDecoration(
					new VerticalDecoration(getContext(), R.drawable.bg_decoration_12)
			);
		}
		coinAdapter = new QLiveRedpCoinAdapter();
		coinAdapter.submitList(coinList);
		// Stores the tapped position, then reads it back to show that coin item's amount; a send
		// click reads the same position.
		coinAdapter.setOnItemClickListener((adapter1, view, position) -> {
			coinAdapter.setSelectPos(position);
			tvTotal.setText("(" + ((QLiveRedpacketList.GoldBean) coinList.get(
					coinAdapter.getSelectPos()
			)).getAmount() + "金币)");
		});
		rvCoin.setAdapter(coinAdapter);
	}

	/**
	 * Init fragment.
	 */
	private void initFragment() {
		// This order pairs with titlesTabs by index: send history, draw history, return history.
		list_fragment.add(new QLiveRedPacketSendHistoryFragment());
		list_fragment.add(new QLiveRedPacketDrawHistoryFragment());
		list_fragment.add(new QLiveRedPacketReturnHistoryFragment());
	}

	/**
	 * Setup view pager.
	 *
	 * @param viewPager the view pager
	 */
	private void setupViewPager(ViewPager viewPager) {
		Log.e(TAG, "setupViewPager");
		// Clearing both lists first keeps fragments and titles the same length when the pane is
		// opened again. Without it, a second opening would hold six fragments.
		if (mTitles.size() != 0) {
			mTitles.clear();
		}
		if (list_fragment.size() != 0) {
			list_fragment.clear();
		}
		//初始化tablayout标题
		Collections.addAll(mTitles, titlesTabs);
		//添加fragment
		initFragment();
		adapter = new QLiveBaseFragmentAdapter(list_fragment, mTitles, getChildFragmentManager());
		// Keeps every history page alive, three with the fragments above, so switching tabs does
		// not recreate them.
		viewPager.setOffscreenPageLimit(list_fragment.size());
		viewPager.setAdapter(adapter);
		initTab();
	}

	/**
	 * 初始化tab
	 */
	private void initTab() {
		// Builds a new navigator on each history opening. Adjust mode spreads the tabs across the
		// indicator's width, ViewPagerHelper.bind keeps the indicator in step with pager
		// scrolling, and the pager is reset to the first tab.
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mTitles == null ? 0 : mTitles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// MODE_EXACTLY makes the underline the fixed 22dp set below, not the title's
				// width.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 22));
				linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
				linePagerIndicator.setColors(getResources().getColor(R.color.color_319CFC));
				return linePagerIndicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				//未选中的颜色
				simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_7F7F7F));
				//选中的颜色
				simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_319CFC));
				simplePagerTitleView.setTextSize(15);
				simplePagerTitleView.setText(mTitles.get(index));

				// Tapping a title moves the pager to the page with the same index.
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

		});
		commonNavigator.setAdjustMode(true);
		magicIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(magicIndicator, viewPager);
		viewPager.setCurrentItem(0);
	}

	private void webSettings(WebView webView) {
		// Applied once per view setup from onViewCreated; webView() loads the page on each rule
		// click.
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//设置可以支持缩放
		webSettings.setSupportZoom(true);
		//扩大比例的缩放
		webSettings.setBuiltInZoomControls(true);
		//不显示缩放按钮
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
	}

	/**
	 * Runs on every rule click, so both clients are installed again and the page reloads from the
	 * start each time.
	 */
	private void webView(WebView webView, String url) {
		//设置可获取焦点
		webView.setFocusable(true);
		//触摸模式下可获取焦点
		webView.setFocusableInTouchMode(true);
		//可用代码请求获取焦点
		webView.requestFocus();
		//设置不用系统浏览器打开，直接显示在当前Webview
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				//证书错误时取消加载
				sslErrorHandler.cancel();
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//对webview的操作
				view.loadUrl(url);
				//返回值是true的时候控制网页在webview内加载。如果为false会自动调用相应的软件打开该url
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.loadUrl(url);
	}

	/**
	 * 发送事件
	 */
	public interface OnSendListener {
		/**
		 * giftId is the id of the selected gift or coin item; showRedpacket and attendAnchor are
		 * "1" when their box is checked and "0" otherwise.
		 */
		void onSendClick(String giftId, String showRedpacket, String attendAnchor);
	}

	/**
	 * Sets on send listener.
	 *
	 * @param onSendListener the on send listener
	 */
	public QLiveRedpacketDialog setOnSendListener(QLiveRedpacketDialog.OnSendListener onSendListener) {
		this.onSendListener = onSendListener;
		// Returns the dialog so setting the listener can be chained with show.
		return this;
	}

	/**
	 * Display.
	 *
	 * @param manager the manager
	 */
	@Override
	public void show(FragmentManager manager) {
		// Uses the current time in milliseconds as the tag, so each show call gets its own tag.
		super.show(manager, String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Sets fill width.
	 *
	 * @param fillWidth the fill width
	 * @return the fill width
	 */
	@Override
	public QLiveRedpacketDialog setFillWidth(boolean fillWidth) {
		// Does nothing when there is no dialog or window yet. With fillWidth false the width
		// becomes 75% of the display; a 1080-pixel display gives (int) (1080 * 0.75) = 810 pixels.
		if (getDialog() != null && getDialog().getWindow() != null) {
			if (fillWidth) {
				getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				DisplayMetrics outMetrics = new DisplayMetrics();
				getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
				int fillWidthSize = (int) (outMetrics.widthPixels * 0.75);
				getDialog().getWindow().setLayout(fillWidthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		return this;
	}

}
