/*
 * Runs the login screen. On launch it reads the userInfo preferences, and if an access token and
 * dealer id are both stored it skips the form. It then opens the car detail screen when the
 * launching URI contains toOpenCloudCarDetail, or the main screen otherwise. If not, a shared
 * TextWatcher enables the send and login buttons as the user types, a click on transparent_button
 * starts the countdown and requests a code, and btn_login posts a LoginForm whose Token is stored
 * by saveToken before the same URI-based routing runs. Three Handlers carry the timing: handler
 * and resetHandler re-enable sending, and permissionHandler asks for runtime permissions half a
 * second after creation.
 */
package com.taldabex.cloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.LoginForm;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.bean.Token;
import com.taldabex.cloud.fragment.NewCarSourceFragment;
import com.taldabex.cloud.resultbean.AuthCodeResult;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.TimeButton;
import com.taldabex.cloud.view.dialog.LogFailedDialog;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends Activity implements View.OnClickListener, EasyPermissions.PermissionCallbacks
{


	/**
	 * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
	 */
	@BindView(R.id.auth_code_ev)
	protected EditText auth_code;
	@BindView(R.id.btn_login)
	protected Button btn_login;
	@BindView(R.id.phone_number)
	protected EditText phoneNumber;
	@BindView(R.id.call_us_tv)
	protected TextView call_us_tv;
	/**
	 * Clicks on transparent_button drive timeButton through performClick, so the enabled state of
	 * transparent_button is what gates sending a code.
	 */
	@BindView(R.id.time_button)
	protected TimeButton timeButton;
	@BindView(R.id.transparent_button)
	Button transparent_button;
	@BindView(R.id.version_number)
	TextView version_number;

	AuthCodeResult authCode;
	SharedPreferences sp;
	/**
	 * Time of the last back press in ms, compared in onKeyDown; starting at 0 makes the first
	 * press always show the hint.
	 */
	private long exitTime = 0;
	/**
	 * Written by the code-request failure callback from the error body and read by displayMessage,
	 * so it holds the text of the latest failure or null.
	 */
	protected String message = null;

	/**
	 * Two proxies are created at field initialisation: serviceLog only posts operation records,
	 * service carries the code and login requests.
	 */
	ClientService serviceLog = RTHttpClient.create(ClientService.class);
	ClientService service = RTHttpClient.create(ClientService.class);
	ReminderDialog.Builder dialog;
	/**
	 * Built once by initLog; sendLog later overwrites only its event.
	 */
	OperationRecordInfo operationRecordInfo;

	/**
	 * Data string of the launching intent, replaced by onNewIntent; null when the intent carries
	 * no data.
	 */
	String messageURI;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_log_in);
		// Binding must follow setContentView so the views exist to be looked up.
		ButterKnife.bind(this);

		// initLog has to run before the auto-login branch below, which calls sendLog on the record
		// it creates.
		initLog();

		//获取短信打开的URI
		try
		{
			messageURI = getIntent().getDataString();
			LogUtils.e("获得Uri全部路径：" + messageURI);
		} catch (Exception e)
		{
			e.printStackTrace();
		}


		// Example: a URI like ...toOpenCloudCarDetail?car_id=5 with a stored token and dealer id
		// sends car_id "5" to CarDetailActivity; a parameter missing from the URI is stored as
		// null.
		if (checkSMSURI() && checkLogin() && checkDeaerId())
		{
			Uri uri = Uri.parse(messageURI);

			String message_data_id = uri.getQueryParameter("message_data_id");
			String car_id = uri.getQueryParameter("car_id");
			String order_id = uri.getQueryParameter("order_id");

//			解析传过来的message数据
			Intent carintent = new Intent(LoginActivity.this, CarDetailActivity.class);
			Bundle bundle = new Bundle();

			bundle.putString("source", "SMSSource");
			bundle.putString("message_data_id", message_data_id);
			bundle.putString("car_id", car_id);
			bundle.putString("order_id", order_id);

			LogUtils.e("获得Uri全部路径message_data_id：" + message_data_id);
			LogUtils.e("获得Uri全部路径car_id：" + car_id);
			LogUtils.e("获得Uri全部路径order_id：" + order_id);

			// "source" is passed both as a top-level extra and inside the SMSInfo bundle.
			carintent.putExtra("source", "SMSSource");
			carintent.putExtra("SMSInfo", bundle);
			startActivity(carintent);
			// finish() does not leave onCreate, so the setup below still runs on the finishing
			// activity.
			finish();

		} else if (checkLogin() && checkDeaerId())
		{

			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			startActivity(intent);
			// Only this main-screen path records an OPEN event at launch; the SMS path above does
			// not.
			sendLog("OPEN");
			finish();
		}

		try
		{
			String pkName = this.getPackageName();
			// Shows "V" plus the installed versionName, for example "V2.1".
			version_number.setText("V" + this.getPackageManager().getPackageInfo(pkName, 0).versionName);
		} catch (PackageManager.NameNotFoundException e2)
		{
			e2.printStackTrace();
		}

		dialog = new ReminderDialog.Builder(this);
		transparent_button.setOnClickListener(this);
		phoneNumber.addTextChangedListener(textWatcher);
		auth_code.addTextChangedListener(textWatcher);
		call_us_tv.setOnClickListener(this);
		btn_login.setOnClickListener(this);

//		如果权限没有，则申请
		if (!EasyPermissions.hasPermissions(this, permissions))
		{
			// Deferred by 500 ms through permissionHandler; the message code 1 is not examined
			// there.
			permissionHandler.sendEmptyMessageDelayed(1, 500);

		}

	}

	/**
	 * Marks the record as page LOGIN with event OPEN and empty strings for the other fields.
	 */
	public void initLog()
	{
		operationRecordInfo = new OperationRecordInfo();
		operationRecordInfo.setData_page_name("LOGIN");
		operationRecordInfo.setData_event("OPEN");
		operationRecordInfo.setData_view_element_id("");
		operationRecordInfo.setData_comment("");
		operationRecordInfo.setData_content("");

	}

	private boolean checkSMSURI()
	{


		// The marker may appear anywhere in the URI, since contains is used.
		if (messageURI != null && messageURI.contains("toOpenCloudCarDetail"))
		{

			return true;
		}


		return false;
	}

	private boolean checkLogin()
	{
		// getAccessToken returns "not-valid" when no token is stored, so any other stored value,
		// even an empty one, counts as logged in.
		return !("not-valid".equals(getAccessToken(this)));
	}

	private boolean checkDeaerId()
	{
//		检查dealer_id是否为空
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// The empty default makes a missing key count the same as an empty dealer id.
		return !sp.getString("dealer_id", "").isEmpty();
	}


	/**
	 * Static so other classes can read the token with any Context.
	 */
	public static String getAccessToken(Context context)
	{
		return context.getSharedPreferences("userInfo", MODE_PRIVATE).getString("access_token", "not-valid");
	}


	/**
	 * commit() writes synchronously, so the checkLogin call right after saveToken in the login
	 * callback sees the new token.
	 */
	private void saveToken(Token token)
	{
		SharedPreferences sp;
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("access_token", token.getAccess_token());
		editor.putString("imei", token.getAccess_token());
		editor.putString("user_type", token.getUser_type());
		editor.putString("data_is_editor_contact", token.getData_is_editor_contact());
		editor.putString("data_is_audit_vehicle_source", token.getData_is_audit_vehicle_source());
		editor.putString("data_is_special_car_payment", token.getData_is_special_car_payment());
		editor.putString("dealer_name", token.getData_dealer_name());
		editor.putString("contact_name", token.getContact_name());
		// The phone number is taken from the text field, not from the Token.
		editor.putString("phone_number", phoneNumber.getText().toString());
		editor.putString("dealer_id", token.getDealer_id());
		editor.commit();

		RTHttpClient.init("https://api.example/cloud_api", this);

		// Static copies on MainApplication keep the token and dealer name reachable without
		// reading preferences.
		MainApplication.access_token = token.getAccess_token();
		MainApplication.dealer_name = token.getData_dealer_name();
	}

	@Override
	protected void onDestroy()
	{
		// Pending delayed messages are dropped from all three handlers so none of them touches
		// views after the activity is gone.
		timeButton.onDestroy();
		handler.removeCallbacksAndMessages(null);
		resetHandler.removeCallbacksAndMessages(null);
		permissionHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}


	/**
	 * One watcher serves both fields; s is the text that changed, so the focus checks decide which
	 * field is being edited.
	 */
	TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Applies only while the time button still shows its initial label; a code field that
			// reaches 11 characters also enters here, but then only the login check below can act.
			if (s.length() == 11 && timeButton.getText().toString().equals("发送验证码"))
			{
				if (phoneNumber.isFocused())
				{
					transparent_button.setEnabled(true);
					timeButton.setTextColor(getResources().getColor(R.color.main_blue));
					phoneNumber.clearFocus();
				}
				// Login is enabled here only if a code has already been typed.
				if (!(auth_code.getText().length() == 0))
				{
					btn_login.setEnabled(true);
					btn_login.setTextColor(getResources().getColor(R.color.white));
					btn_login.setBackgroundResource(R.drawable.bg_sigin_btn);
				}
			} else if (s.length() > 0)
			{
				// While typing the code, login unlocks once the phone field holds exactly 11
				// characters.
				if (auth_code.isFocused() && phoneNumber.getText().toString().length() == 11)
				{
					btn_login.setEnabled(true);
					btn_login.setTextColor(getResources().getColor(R.color.white));
					btn_login.setBackgroundResource(R.drawable.bg_sigin_btn);
				}
				// Example: deleting one digit from an 11-character phone leaves 10, and with the
				// phone focused the send and login buttons are both disabled.
				if (phoneNumber.isFocused())
				{
					timeButton.setEnabled(false);
					timeButton.setTextColor(getResources().getColor(R.color.login));
					transparent_button.setEnabled(false);
					btn_login.setEnabled(false);
					btn_login.setTextColor(getResources().getColor(R.color.white));
					btn_login.setBackgroundResource(R.drawable.bg_signin_btn_unable);
				}

			} else if (s.length() == 0)
			{
				// Emptying either field disables login; emptying the phone field also disables
				// sending.
				if (auth_code.isFocused())
				{
					btn_login.setEnabled(false);
					btn_login.setTextColor(getResources().getColor(R.color.white));
					btn_login.setBackgroundResource(R.drawable.bg_signin_btn_unable);
				}

				if (phoneNumber.isFocused())
				{
					btn_login.setEnabled(false);
					btn_login.setTextColor(getResources().getColor(R.color.white));
					btn_login.setBackgroundResource(R.drawable.bg_signin_btn_unable);
					transparent_button.setEnabled(false);
				}

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{


		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}
	};

	/**
	 * Posts the shared record with the given event; both callbacks are empty, so the result and
	 * any failure are ignored.
	 */
	void sendLog(String action)
	{

		operationRecordInfo.setData_event(action);


		serviceLog.saveOnlineOperationRecord(operationRecordInfo,
				new retrofit.Callback<String>()
				{
					@Override
					public void success(String loan, Response response)
					{
					}

					@Override
					public void failure(RetrofitError error)
					{
					}
				});


	}

	/**
	 * Fires 60 s after a send, from the onClick message, and re-enables the send button; msg.what
	 * is not checked.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			transparent_button.setEnabled(true);
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.call_us_tv:
			dispalyDialog();
			break;
		case R.id.btn_login:
			// The analytics event is recorded before the login request is built.
			MobclickAgent.onEvent(this, "TaldabexCloud_login");
			logIn();
			break;
		case R.id.transparent_button:
			// The network check runs before any UI change, so an offline click leaves the
			// countdown untouched.
			if (!VerifitionUtil.isNetworkAvailable(LoginActivity.this))
			{
				ToastUtil.showCenter(LoginActivity.this, getResources().getString(R.string.network_error));
				return;
			}

			// timeButton must be enabled for performClick to run its own click handling; the
			// length 60 * 1000 equals the delay given to handler below.
			timeButton.setEnabled(true);
			timeButton.performClick();
			timeButton.setTextBefore("").setTextAfter("").setLenght(60 * 1000);
			handler.sendEmptyMessageDelayed(1, 60 * 1000);
			transparent_button.setEnabled(false);
			// Moving focus to the code field makes the watcher's auth_code.isFocused branches
			// apply as the code is typed.
			auth_code.setFocusable(true);
			auth_code.setFocusableInTouchMode(true);
			auth_code.requestFocus();

			obtionNumber();
			break;
		default:
			break;
		}
	}

	public void obtionNumber()
	{
		if (!VerifitionUtil.isNetworkAvailable(LoginActivity.this))
		{
			ToastUtil.showCenter(LoginActivity.this, getResources().getString(R.string.network_error));
		} else
		{
			String phoneNum = phoneNumber.getText().toString();


			// Success does nothing, so the countdown simply keeps running.
			service.getAuthCode(phoneNum, new CallbackSupport<AuthCodeResult>(this)
			{
				@Override
				public void success(AuthCodeResult authCodeResult,
						Response response)
				{

				}

				@Override
				public void failure(RetrofitError error)
				{
					int statusCode;
					String errorcode;

					// progressHUD and context come from CallbackSupport.
					if (progressHUD != null)
					{
						progressHUD.dismiss();
					}
					if (error == null)
					{
						ToastUtil.show(context, "当前网络不可用，请检查网络连接！");
						return;
					}

					// Without an HTTP response there is no status or body to read, so a network
					// error is shown and the send button is re-enabled.
					if (error.getResponse() == null)
					{
						ToastUtil.showCenter(LoginActivity.this, getResources().getString(R.string.network_error));
						resetHandler.sendEmptyMessage(1);
						return;
					}
					try
					{
						statusCode = error.getResponse().getStatus();
						String json = (String) error.getBodyAs(String.class);

						//转化为json对象便于取值
						JSONObject jsonObject = null;
						// The body is parsed only if its text contains "message"; a body with only
						// errorCode leaves jsonObject and errorcode null, so a 415 then reaches no
						// branch.
						if (json != null && json.contains("message"))
						{
							jsonObject = new JSONObject(json);
						}
						// message stays null unless the body has a "message" key, and
						// displayMessage() then shows nothing.
						message = jsonObject != null && jsonObject.has("message") ? jsonObject.getString("message") : null;

						if (jsonObject != null && jsonObject.has("errorCode"))
						{
							//提取所需的字段
							errorcode = jsonObject.getString("errorCode");
						} else
						{
							errorcode = null;
						}


						// With status 415, codes "001" and "002", and "003" with status NEW or
						// AUDIT_REJECTED, start a new LoginActivity; "1004" and "1000" show
						// dialogs and reset; any other code does nothing.
						if (statusCode == 415)
						{
							if (errorcode != null && "003".equals(errorcode))
							{
								String status = null;

								if (jsonObject != null && jsonObject.has("status"))
								{
									status = jsonObject.getString("status");
								}

								if (status != null && "NEW".equals(status))
								{

									context.startActivity(new Intent(context, LoginActivity.class));

								} else if (status != null && "AUDIT_REJECTED".equals(status))
								{

									context.startActivity(new Intent(context, LoginActivity.class));

								} else
								{
									displayMessage();
								}
							} else if (errorcode != null && "001".equals(errorcode))
							{

								context.startActivity(new Intent(context, LoginActivity.class));

								displayMessage();

							} else if (errorcode != null && "002".equals(errorcode))
							{
								context.startActivity(new Intent(context, LoginActivity.class));

								displayMessage();


							} else if (errorcode != null && "1004".equals(errorcode))
							{
								dispalyLoagFailDialog();

								// resetHandler with what 1 resets the countdown and re-enables the
								// send button.
								resetHandler.sendEmptyMessage(1);
							} else if (errorcode != null && "1000".equals(errorcode))
							{

								// dialog is the single builder created in onCreate and reused for
								// every such failure.
								dialog.setTitle("账号不存在");
								dialog.setMessage("开通账号请拨打客服电话：\n13800000000,申请开通！");

								dialog.setNegativeButton("联系我们", new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialogs, int which)
									{


										Intent intent = new Intent();
										// ACTION_VIEW with a tel: URI opens the dialer with the
										// number filled in rather than placing the call.
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(Uri.parse("tel:13800000000"));
										startActivity(intent);

										dialogs.dismiss();

									}
								});

								dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();


									}
								});
								dialog.createChangePrice().show();
								resetHandler.sendEmptyMessage(1);
							}


						} else if (statusCode == 501)
						{

							// errorcode is non-null only when jsonObject was parsed, so the
							// getJSONObject call here has a parsed object; this code is only
							// logged.
							if ("exception.illegal.argument.car".equals(errorcode))
							{
								JSONObject data = jsonObject.getJSONObject("data");
								Log.d("501", "-----1" + message);


							} else
							{
								Log.d("501", "-----2" + message);
								displayMessage();
							}
						} else
						{
							displayMessage();
						}


					} catch (JSONException e)
					{
						e.printStackTrace();
					}finally {
						if (error != null)
						{
							try
							{
								error.printStackTrace();
							}catch (RuntimeException e){
								e.printStackTrace();
							}
						}
					}
				}
			});
		}

	}

	private void displayMessage()
	{
		// Shows nothing when the last failure body had no message.
		if (message != null)
		{
			Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/**
	 * Registration help dialog with two dial buttons and a done button that only dismisses it.
	 */
	private void dispalyDialog()
	{

		LogFailedDialog.Builder errorDialog = new LogFailedDialog.Builder(
				this);

		errorDialog.setTitle("如何注册");
		errorDialog.setMessage("注册为示例云用户，请拨打客服电话");

		errorDialog.setWorkdayButton("工作日：022-00000000", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface errorDialog, int which)
			{

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("tel:02200000000"));
				startActivity(intent);
			}
		});

		errorDialog.setHolidayButton("节假日：13800000000", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface errorDialog, int which)
			{

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("tel:13800000000"));
				startActivity(intent);
			}
		});
		errorDialog.setPositiveButton("完成",
				new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface errorDialog, int which)
					{
						errorDialog.dismiss();
						return;
					}

				});

		errorDialog.createChangePrice().show();
	}


	/**
	 * Same layout as the registration dialog, shown for errorCode 1004.
	 */
	private void dispalyLoagFailDialog()
	{

		LogFailedDialog.Builder errorDialog = new LogFailedDialog.Builder(
				this);

		errorDialog.setTitle("登录失败");
		errorDialog.setMessage("无法登录,超过登录设备限制,请拨打客服");

		errorDialog.setWorkdayButton("工作日：022-00000000", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface errorDialog, int which)
			{

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("tel:02200000000"));
				startActivity(intent);
			}
		});

		errorDialog.setHolidayButton("节假日：13800000000", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface errorDialog, int which)
			{

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("tel:13800000000"));
				startActivity(intent);
			}
		});
		errorDialog.setPositiveButton("完成",
				new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface errorDialog, int which)
					{
						errorDialog.dismiss();
						return;
					}

				});

		errorDialog.createChangePrice().show();
	}

	public void logIn()
	{

		// No request is made offline; the fields are trimmed before being put in the form.
		if (!VerifitionUtil.isNetworkAvailable(this))
		{
			ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
		} else
		{
			String phone = phoneNumber.getText().toString().trim();
			String auth = auth_code.getText().toString().trim();
			LoginForm loginForm = new LoginForm();

			loginForm.setMobile(phone);
			loginForm.setAuthCode(auth);
			loginForm.setImei(MainApplication.Imei);
			loginForm.setChannelId(MainApplication.ChannelId);
			loginForm.setUserId(MainApplication.userId);
			loginForm.setPlatform("ANDROID");
			loginForm.setApp_version("android-cloud-" + MainApplication.versonName);

			service.login(loginForm, new CallbackSupport<Token>(LoginActivity.this)
			{

				@Override
				public void success(Token token, Response response)
				{
					// saveToken runs first so checkLogin below reads the stored token; unlike
					// onCreate, dealer id is not checked on this path.
					saveToken(token);
					sendLog("OPEN");
					if (checkSMSURI() && checkLogin())
					{
						Uri uri = Uri.parse(messageURI);

						String message_data_id = uri.getQueryParameter("message_data_id");
						String car_id = uri.getQueryParameter("car_id");
						String order_id = uri.getQueryParameter("order_id");

//			解析传过来的message数据
						Intent carintent = new Intent(LoginActivity.this, CarDetailActivity.class);
						Bundle bundle = new Bundle();

						bundle.putString("source", "SMSSource");
						bundle.putString("message_data_id", message_data_id);
						bundle.putString("car_id", car_id);
						bundle.putString("order_id", order_id);

						LogUtils.e("获得Uri全部路径message_data_id：" + message_data_id);
						LogUtils.e("获得Uri全部路径car_id：" + car_id);
						LogUtils.e("获得Uri全部路径order_id：" + order_id);


						carintent.putExtra("SMSInfo", bundle);
						carintent.putExtra("source", "SMSSource");
						startActivity(carintent);
						finish();

					} else
					{

						Intent i = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(i);
						finish();
						// needRefresh is set after the main screen is started and this one
						// finished.
						NewCarSourceFragment.needRefresh = true;

					}
				}

				@Override
				public void failure(RetrofitError error)
				{
					// Failure handling is left entirely to CallbackSupport.
					super.failure(error);

				}

			});
		}

	}

	Handler resetHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Only what 1 acts, and every sender in this class uses 1.
			switch (msg.what)
			{
			case 1:
				timeButton.resetTimeButton();
				transparent_button.setEnabled(true);
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			// Example: a press at t, then another at t+1500 ms, exits; a second press at t+2500
			// only shows the hint again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000)
			{
				Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				exitTime = System.currentTimeMillis();
			} else
			{
				finish();
				MainApplication.getInstance().exit();
			}
			// Returning true consumes the back key so the default finish does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	public void onResume()
	{
		super.onResume();
		// The analytics agent needs onResume and onPause paired on every screen pass.
		MobclickAgent.onResume(this);
	}


	//通过新的Intent再次进入时，从中更新uri
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		try
		{
			// Only messageURI is updated; the routing in onCreate does not rerun, so the new URI
			// takes effect at the next successful login.
			messageURI = intent.getDataString();
			LogUtils.e("获得Uri全部路径2：" + messageURI);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}



	/**
	 * 申请权限
	 */
	String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	@Override
	@SuppressLint("MissingPermission")
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
	{
		// The hint appears for any grant; the device id is read only when all four permissions are
		// held, since this callback can fire for a partial grant.
		Toast.makeText(this, "允许", Toast.LENGTH_LONG).show();

		if (EasyPermissions.hasPermissions(this, permissions))
		{
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			RTHttpClient.IMEI = tm.getDeviceId();
		}


	}


	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
	{
		// Only permanently denied permissions lead to the settings dialog; otherwise nothing
		// happens and no new request is made.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
		{
			new AppSettingsDialog.Builder(this)
					.setTitle("提醒")
					.setRationale("此app需要这些权限才能正常使用")
					.build()
					.show();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions turns the raw results into the onPermissionsGranted and
		// onPermissionsDenied callbacks above.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	Handler permissionHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Request code 100200 is not checked by either callback.
			EasyPermissions.requestPermissions(LoginActivity.this, "申请获取拍照及位置信息", 100200, permissions);
		}
	};

}
