/*
 * Shows the risk reserve fund screen: a fixed title, an amount, a description and a background
 * image loaded with Universal Image Loader. onCreate binds the views, builds the display options
 * and the global loader configuration, and initializes the library's shared loader once. It then
 * fills the views from stored data or defaults and makes the image clickable through
 * PreviewClickListener.
 */
package com.ralratra.client.ui.risk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.RiskReserveFund;
import com.ralratra.client.ui.BaseActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class RiskActivity extends BaseActivity{
	
	private TextView titleView ;
	private TextView moneyView;
	private TextView descView ;
	private ImageView bgView ;
	
	private  String moneyText ;
	private  String descText ;
	String imageUrl;
	
	private RiskReserveFund initData;
	private AppFlowController dataCache;
	
	private DisplayImageOptions displayOptions;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
	private ImageLoaderConfiguration loaderConfig = null;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.risk_res_fund);
		dataCache = AppFlowController.getInstance(this);
		initViews();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// initConfig must run before the init call and before bindData, because both use the
		// objects it builds.
		initConfig();
		 // The library loader is a process-wide singleton, so only the first configuration applied
		 // anywhere takes effect.
		 if(!imageLoader.isInited()){
			 imageLoader.init(loaderConfig);
		 }
		bindData();
		
	}
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_main_top_title);
		moneyView =(TextView) findViewById(R.id.res_text);
		descView =(TextView) findViewById(R.id.res_text_t);
		bgView =(ImageView) findViewById(R.id.risk_intro_bg);
		
	}

	private void bindData(){
		titleView.setText("风险备用金");
		// The stored "RiskReserveFundResp" record is used first, then the application's stored
		// risk reserve fund, then built-in defaults.
		initData = (RiskReserveFund) dataCache.getDataStore().get("RiskReserveFundResp");
		
		
		if(initData != null){
			moneyText = initData.getRiskReserveFundMoney();
			descText = initData.getRiskReserveFundDesc();
			imageUrl = initData.getRiskReserveFundImg();
		}else {
			RiskReserveFund record = RalraTraApplication.getInstance().getRiskReserveFund();
			if(record != null){
				moneyText = record.getRiskReserveFundMoney();
				descText = record.getRiskReserveFundDesc();
				imageUrl = record.getRiskReserveFundImg();
			}else{
			
			moneyText = this.getResources().getString(R.string.risksMoney);
			descText = "风险备用金为您的资金安全保驾护航";
			imageUrl = "";
			}
			
		}
			// Every branch above sets all three values, so the views are bound once here.
			moneyView.setText(moneyText);
			descView.setText(descText);
			// An empty URL, as in the defaults, makes the loader show the empty-URI drawable
			// configured in initConfig.
			imageLoader.displayImage(imageUrl, bgView,displayOptions);
			bgView.setOnClickListener(new PreviewClickListener(this));
			
	}
	private void initConfig() {
		
		// The stub, empty-URI and failure cases all show the same drawable, and results are cached
		// both in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.bg12343)
				.showImageForEmptyUri(R.drawable.bg12343)
				.showImageOnFail(R.drawable.bg12343)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		// Three loader threads, a weak-reference memory cache that keeps one size per image, and
		// MD5-named disc cache files.
		loaderConfig = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();

	}
}
