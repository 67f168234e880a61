package com.valrevel.win.flash.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskBaseInfo;

import com.google.gson.reflect.TypeToken;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.service.DownloadService;
import com.valrevel.win.flash.ui.adapter.MainViewPagerAdapter;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigation;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigationItem;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigationViewPager;
import com.valrevel.win.flash.widget.bottomtab.notification.AHNotification;
import com.valrevel.win.flash.widget.dialog.NewUserProductDialog;
import com.valrevel.win.flash.widget.dialog.UpdateAppDialog;
import com.valrevel.win.flash.widget.dialog.UpdateAppUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppActivityStack;
import unnamed.AppConstants;
import unnamed.TextValue;
import unnamed.ShowCountInfo;
import unnamed.ParamItem;
import unnamed.ReturnAllFlag;
import unnamed.ActionButton;
import unnamed.MessageCount;
import unnamed.ProductInfo;
import unnamed.TokenResult;
import unnamed.VersionInfo;
import unnamed.RegisterEvent;
import unnamed.LocationEvent;
import unnamed.MessageRefreshEvent;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.VolleyManager;
import unnamed.GlobalVariableRequest;
import unnamed.BidReturnPercentRequest;
import unnamed.BidListStatisticRequest;
import unnamed.ClassifySummaryRequest;
import unnamed.NewestVersionRequest;
import unnamed.UpdateLocationRequest;
import unnamed.RefreshTokenRequest;
import unnamed.JsonUtils;
import unnamed.UserSession;
import unnamed.ImageUrls;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AppVersion;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements
        AHBottomNavigation.OnChoosePersonalBeforeListener, AHBottomNavigation.OnNavigationPositionListener,
        AHBottomNavigation.OnTabSelectedListener {
    @BindView(R.id.mBottomTabView)
    AHBottomNavigation mBottomTabView;
	@BindView(R.id.mMainViewPager)
	AHBottomNavigationViewPager mMainViewPager;
    private MainViewPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private int currentPage;
    private long lastBackPressTime;
	private static final String TAG = MainActivity.class.getSimpleName();
    private ArrayList<AHBottomNavigationItem> bottomNavItems = new ArrayList<AHBottomNavigationItem>();
	private Handler handler;
	private String downloadUrl;
	private static final int MSG_PROGRESS = 0x1;
	private static final int MSG_DONE = 0x2;
	private static final int MSG_FAILED = 0x3;
	private static final int MSG_NO_SDCARD = 0x4;
	private int downloadProgress;
	private TextView progressPercent;
	private ProgressBar progressBar;
	private AlertDialog progressDialog;
	private String apkDirectory;
	private String apkFileName;
	boolean isDefaultNavigation = false;

    @Override
    protected int initViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryReturnAllFlag();
    }

    private void queryReturnAllFlag() {
        if (UserSession.isLoggedIn()) {
            GlobalVariableRequest req = new GlobalVariableRequest(mContext);
            req.setDataCallback(new DataCallback<ReturnAllFlag>() {
                @Override
                public void onDataSuccess(ReturnAllFlag entity) {
                    try {
                        if (entity != null) {
                            try {
                                Logger.getInstance().debug("linux", "----entity.IS_RETURN_ALL----" + entity.IS_RETURN_ALL);
                                if ("1".equals(entity.IS_RETURN_ALL)) {
                                    UserSession.putString("is_return_all",
                                            "1");
                                } else {
                                    UserSession.putString("is_return_all",
                                            "0");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } finally {

                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMessage) {

                }
            });
            req.execute();
        }
    }

    @Override
    protected void initViewListener() {
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

	private void test() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
		Logger.getInstance().error("KeyHash", "--test--");
        test();
		try
		{
			refreshToken();
			initBottomNavigation();
			handleLaunchIntent();
			queryBidReturnPercent();
			checkNewVersion();
			Analytics.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 页面跳转的方法
	 */
	public void selectTab(int index)
	{
		try
		{
			if (index != mBottomTabView.getCurrentItem() && (fragments != null && fragments.size() != 0))
			{
				mBottomTabView.setCurrentItem(index);
				mMainViewPager.setCurrentItem(index, false);
				pagerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.getInstance().debug(TAG, "----onResume----");
		// 竞拍申请 需要改变图标
		queryBidListNotice();
	}

	private void queryBidListNotice() {
		if (UserSession.isLoggedIn()) {
			Logger.getInstance().debug(TAG, "----queryBidlistShow----");
			BidListStatisticRequest req = new BidListStatisticRequest(mContext);
			req.setDataCallback(new DataCallback<ShowCountInfo>() {
				@Override
				public void onDataSuccess(ShowCountInfo entity) {
					try {
						if (entity != null) {
							try {
								Logger.getInstance().debug(TAG, "----queryBidlistShow----" + entity.total_count);
								if (entity.total_count > 0) {
									if (bottomNavItems != null) {
										// badge on the last tab
										AHNotification notification = new AHNotification.Builder()
											.setText("1")
											.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
											.setTextColor(ContextCompat.getColor(mContext, R.color.red))
											.build();
										mBottomTabView.setNotification(notification, bottomNavItems.size() - 1);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} finally {

					}
				}
				@Override
				public void onDataFail(String errorCode, String errorMessage) {
				}
			});
			req.execute();
		}
	}


	/**
	 * 登陆状态下刷新token到本地
	 */
    private void refreshToken() {
        if (UserSession.isLoggedIn() && App.launchCount == 1) {
            App.launchCount = 0;
            RefreshTokenRequest req = new RefreshTokenRequest(mContext);
            req.setDataCallback(new DataCallback<TokenResult>() {
                @Override
                public void onDataSuccess(TokenResult entity) {
                    try {
                        UserSession.saveToken(entity.token);
                        queryMessageCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMessage) {

                }
            });
            req.execute();
        } else {
            queryMessageCount();
        }
    }

    /**
     * 定位之后 更新到服务器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocation(LocationEvent event) {
		if (UserSession.isLoggedIn())
		{
			UpdateLocationRequest req = new UpdateLocationRequest(mContext);
			req.setLocation(UserSession.getString("latitude"),
					UserSession.getString("longitude"));
			req.setDataCallback(new DataCallback<String>() {
				@Override
				public void onDataSuccess(String entity) {
				}
				@Override
				public void onDataFail(String errorCode, String errorMessage) {
				}
			});
			req.execute();
		}

    }

    /**
     * 获取竞拍返点比例
     */
    private void queryBidReturnPercent() {
        BidReturnPercentRequest req = new BidReturnPercentRequest(mContext);
        req.setDataCallback(new DataCallback<TextValue>() {
            @Override
            public void onDataSuccess(TextValue entity) {
                try {
                    if (entity != null && !TextUtils.isEmpty(entity.value)) {
                        UserSession.putString("bid_return_percent", entity.value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMessage) {

            }
        });
        req.execute();
    }

	/**
	 * 检查是否有新版本
	 */
	private void checkNewVersion()
	{
		NewestVersionRequest versionRequest = new NewestVersionRequest(mContext);
		versionRequest.setDataCallback(new DataCallback<VersionInfo>() {
			@Override
			public void onDataSuccess(VersionInfo entity) {
				try {
					downloadUrl = entity.url;
					Logger.getInstance().error(MainActivity.class.getName(), "--queryNewestVersion--" + entity);
					// "0"为暂无更新，“1”为需更新
					String status = entity.status;
					if (!"0".equals(status) && "1".equals(status))
					{
						// 0为普通升级，1为强制升级
						String isMustUpgrade = entity.is_must_upgrade;
						boolean isForce = false;
						try
						{
							if (!"1".equals(isMustUpgrade))
							{
								isForce = false;
							} else
							{
								isForce = true;
							}
						} catch (Exception e)
						{
							e.printStackTrace();
							isForce = false;
						}
						if (entity.code > AppVersion.getVersionCode(mContext))
						{
							UpdateAppDialog dialog = new UpdateAppDialog(mContext, isForce);
							dialog.setVersionName(entity.name).setDescribe(entity.describe)
								.setUpdateListener(new UpdateAppDialog.OnClickUpdateListener()
								{
									@Override
									public void onClickUpdate()
									{
										UpdateAppUtil.gotoPlayStore(mContext);
									}
								});
							dialog.show();
							UserSession.setVersionChecked(true);
							UserSession.setLatestVersionName(entity.name);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

				}
			}

			@Override
			public void onDataFail(String errorCode, String errorMessage) {

			}
		});
		versionRequest.execute();
	}

    /**
     * 准备好显示进度条的对话框
     */
    private void showDownloadProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.layout_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressPercent = (TextView) view.findViewById(R.id.progress_percent);
        progressPercent.setText("0%");
        builder.setView(view);
        progressDialog = builder.create();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        File apkfile = new File(apkDirectory, apkFileName);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 下载文件
     */
    private void downloadApk() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/Download/APK";
            String apkName = TextUtils.isEmpty(downloadUrl) ? "shanpai.apk" : downloadUrl.substring(downloadUrl.lastIndexOf("/"));
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("download_apk_name", apkName);
            intent.putExtra("download_apk_url", downloadUrl);
            startService(intent);
        } else {
            ToastUtils.showToastResource(mContext, R.string.not_find_sdcard);
        }
    }

	private void handleLaunchIntent() {
		Intent intent = getIntent();
		String intentFunction = intent.getStringExtra("intent_function");
		String intentParams = intent.getStringExtra("intent_params");
		if (!TextUtils.isEmpty(intentFunction)) {
			try {
				Class<?> c = Class.forName(intentFunction);
				Intent i = new Intent();
				i.setClass(mContext, c);
				List<ParamItem> list;
				if (!TextUtils.isEmpty(intentParams)) {
					list = JsonUtils.fromJsonList(
						intentParams, new TypeToken<List<ParamItem>>() {
						});
					for (ParamItem item : list) {
						i.putExtra(item.key, item.value);
					}
				}
				startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

    private void showNewUserProduct(ProductInfo entity) {
        NewUserProductDialog dialog = new NewUserProductDialog(mContext);
        dialog.setProductTitle(entity.title)
            .setProductImg(MainActivity.this, entity.img_cover)
            .setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSession.isLoggedIn()) {
                        startActivity(new Intent(mContext, RegisterChangeActivity.class));
                    }
                }
            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void justRegister(RegisterEvent event) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("main_type");
        Logger.getInstance().debug(TAG, "type--" + type);
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            String simple = fragment.getClass().getSimpleName();
            Logger.getInstance().debug(TAG, "simple--" + simple);
            if (simple.equals(type)) {
                mBottomTabView.setCurrentItem(i);
            }
        }
    }

	/**
	 * 消息已读之后
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageEvent(MessageReadEvent event)
	{
		queryMessageCount();
	}

    /**
     * 查询消息未读数量
     */
	private void queryMessageCount()
	{
		if (!UserSession.isLoggedIn())
		{
			UserSession.putInt("message_num", 0);
			EventBus.getDefault().post(new MessageRefreshEvent());
		} else
		{
			ClassifySummaryRequest messageCount = new ClassifySummaryRequest(mContext);
			messageCount.setDataCallback(new DataCallback<MessageCount>()
			{
				@Override
				public void onDataSuccess(MessageCount entity)
				{
					try
					{
						UserSession.putInt("message_num", entity.count);
						EventBus.getDefault().post(new MessageRefreshEvent());
					} catch (Exception e)
					{
						e.printStackTrace();
					} finally
					{

					}
				}

				@Override
				public void onDataFail(String errorCode, String errorMessage)
				{

				}
			});
			messageCount.execute();
		}
    }

    private void initBottomNavigation() {
        try {
            isDefaultNavigation = false;
            String json = UserSession.getString("main_navigation");
            if (TextUtils.isEmpty(json)) {
                AppConstants.JsonConfig jsonConfig = null;
                json = jsonConfig.MAIN_MENU_JSON;
                isDefaultNavigation = true;
            }

            List<ActionButton> list = JsonUtils.fromJsonList(json, new TypeToken<List<ActionButton>>() {
            });
            fragments.clear();
            for (int i = 0, size = list.size(); i < size; i++) {
	            try {
		            ActionButton item = list.get(i);
		            if (isDefaultNavigation) {
			            bottomNavItems.add(new AHBottomNavigationItem(item.title, ImageUrls.resolve(item.img_click), ImageUrls.resolve(item.img_unclick)));
		            } else {
			            bottomNavItems.add(new AHBottomNavigationItem(item.title, ImageUrls.resolve(item.img_click), ImageUrls.resolve(item.img_unclick)));
		            }
		            fragments.add((BaseFragment) Class.forName(item.function).newInstance());
	            } catch (Exception e) {
		            e.printStackTrace();
	            }
            }
	        // Add items
	        try {
		        mBottomTabView.addItems(bottomNavItems);

		        // Set background color
		        mBottomTabView.setDefaultBackgroundColor(mContext.getResources().getColor(R.color.white));

		        mBottomTabView.setForceTitlesDisplay(true);

		        // Set listeners
		        mBottomTabView.setOnChoosePersonalBeforeListener(this);
		        mBottomTabView.setOnTabSelectedListener(this);
		        mBottomTabView.setOnNavigationPositionListener(this);

		        // Enables/disables the behavior translation of Bottom Navigation
		        mBottomTabView.setBehaviorTranslationEnabled(true);

				mMainViewPager.setOffscreenPageLimit(5);
				pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
				mMainViewPager.setAdapter(pagerAdapter);
	        } catch (Exception e) {
		        e.printStackTrace();
	        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public boolean onTabSelected(int position, boolean wasSelected)
	{
		mMainViewPager.setCurrentItem(position, false);
		return true;
	}

    @Override
    public void onPositionChange(int y) {
    }

    @Override
    public boolean onChoosePersonalBefore() {
        if (!UserSession.isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        Logger.getInstance().debug(TAG, "---onBackPressed--");
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 退出时候取消推送设置
            if (!TextUtils.isEmpty(UdeskBaseInfo.sdkToken) && !TextUtils.isEmpty(UdeskBaseInfo.registerId)) {
                UdeskSDKManager.getInstance().setSdkPushStatus(UdeskBaseInfo.domain, UdeskBaseInfo.App_Key, UdeskBaseInfo.sdkToken, "off",
                    UdeskBaseInfo.registerId, UdeskBaseInfo.App_Id);
            }
            // 取消所有网络请求
            VolleyManager.getInstance().cancelAllRequests();
            AppActivityStack.getInstance().exitApp((Context) this);
			super.onBackPressed();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        VolleyManager.getInstance().cancelAllRequests();
        dismissProgressDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * 下载APK
     */
    class DownloadThread extends Thread {

		private DownloadThread() {
		}

		@Override
		public void run() {
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					apkDirectory = "/sdcard/Download/APK";
					File dir = new File(apkDirectory);
					if (!dir.exists())
						dir.mkdirs();
					//链接网络下载文件
					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					InputStream inputStream = conn.getInputStream();
					apkFileName = TextUtils.isEmpty(downloadUrl) ? "shanpai.apk" : downloadUrl
						.substring(downloadUrl.lastIndexOf("/"));
					File file = new File(apkDirectory, apkFileName);
					FileOutputStream fosz = new FileOutputStream(file);
					int count = 0;
					byte[] bufzz = new byte[1024];
					do {
						int numReadz = inputStream.read(bufzz);
						count += numReadz;
						downloadProgress = (int) (((float) count / length) * 100);
						// 更新进度
						handler.sendEmptyMessage(MSG_PROGRESS);
						if (numReadz <= 0) {
							downloadProgress = 100;
							handler.sendEmptyMessage(MSG_PROGRESS);
							handler.sendEmptyMessage(MSG_DONE);
							break;
						}
						fosz.write(bufzz, 0, numReadz);
					} while (true);
					fosz.close();
					inputStream.close();
					progressDialog.dismiss(); // 取消下载对话框显示
				} else {
					//没有找到SD卡
					handler.sendEmptyMessage(MSG_NO_SDCARD);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MSG_FAILED);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MSG_FAILED);
			}
		}
	}
}
