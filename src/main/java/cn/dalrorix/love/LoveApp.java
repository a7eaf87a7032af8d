/*
 * Application subclass that sets up the process. onCreate stores the static instance, creates the
 * account and IM managers, and runs dependency injection. It then starts a task that initializes
 * the account manager, creates the app folder on mounted storage, opens the local database and
 * loads the option dictionary into Constants.DICTS. The dictionary comes from stored Dict rows if
 * any exist; otherwise it is fetched over REST and saved. The inited flag is set when that task
 * ends, and the version name and channel are read on the calling thread after the task starts.
 */
package cn.dalrorix.love;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.City;
import cn.dalrorix.love.core.CityDao;
import cn.dalrorix.love.core.DaoMaster;
import cn.dalrorix.love.core.DaoSession;
import cn.dalrorix.love.core.Dict;
import cn.dalrorix.love.core.DictDao;
import cn.dalrorix.love.core.Dictionary;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.core.OptionDao;
import cn.dalrorix.love.core.Province;
import cn.dalrorix.love.core.ProvinceDao;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.OptionsResponse;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class LoveApp extends Application {

	/**
	 * LoveApp singleton
	 */
	static LoveApp instance;

	/**
	 * Inject RestService
	 */
	@Inject
	RestServiceProvider restServiceProvider;

	/**
	 * Account Manager to manage account/authentication, null until onCreate
	 */
	AccountManager accountManager;

	/**
	 * Manage message
	 */
	ImManager imManager;

	/**
	 * 标志App是否完成静态数据的初始化（例如字典，账号信息）
	 */
	volatile boolean inited = false;

	/**
	 * 版本
	 */
	public String ver = "";

	/**
	 * 系统类型
	 */
	public String platform = "android";

	/**
	 * 渠道
	 */
	public String qd = "";

	/**
	 * 字典、选项及地址的数据库访问对象
	 */
	DictDao dictDao;

	/**
	 * Like dictDao, these stay null until the task in init opens the database.
	 */
	OptionDao optionDao;

	ProvinceDao provinceDao;

	CityDao cityDao;

	public LoveApp() {
		super();
	}

	/**
	 * Attaches the given context as the base but does not run onCreate, so instance, the managers
	 * and the DAOs stay unset until onCreate is called.
	 */
	public LoveApp(Context context) {
		this();
		attachBaseContext(context);
	}

	public LoveApp(Instrumentation instrumentation) {
		this();
		attachBaseContext(instrumentation.getTargetContext());
	}

	/**
	 * 获取应用实例
	 * @return 应用单例
	 */
	public static LoveApp getInstance() {
		// Returns null until onCreate has run.
		return instance;
	}

	/**
	 * 获取IM管理器
	 * @return IM管理器
	 */
	public ImManager getImManager() {
		return this.imManager;
	}

	public AccountManager getAccountManager() {
		return accountManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before init, so anything reached during init can already call getInstance.
		instance = this;

		accountManager = new AccountManager();
		imManager = new ImManager();

		// 禁用默认的activity duration track
		MobclickAgent.openActivityDurationTrack(false);

		init();
	}

	/**
	 * 获取Dagger Modules根
	 * @return 根模块
	 */
	private Object getRootModule() {
		return new RootModule();
	}

	/**
	 * 依赖注入及对象的初始化
	 */
	private void init() {
		Injector.init(getRootModule(), this);
		// Fills restServiceProvider. It must run before the task below starts, because loadOptions
		// calls restServiceProvider on that task.
		Injector.inject(this);

		// 初始化IM
		this.imManager.init(getApplicationContext());

		// 在非UI线程做一些静态数据的初始化
		new SafeAsyncTask<Void>() {

			@Override
			public Void call() throws Exception {
				// Steps run in order here. The DAO fields are assigned after the folder check, and
				// loadOptions needs them, so it comes last.
				accountManager.init(getApplicationContext());

				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 初始化应用文件夹
					File appFolder = new File(Constants.APP_FOLDER.getPath());
					if (!appFolder.exists()) {
						// mkdir creates only the final loveapp segment, so it depends on the
						// storage root already existing.
						appFolder.mkdir();
					}
				}

				// 初始化数据库
				DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(LoveApp.this, "cn.dalrorix.love.core.db", null);
				// Creates or opens the database file on this task rather than on the calling
				// thread.
				SQLiteDatabase db = helper.getWritableDatabase();
				DaoMaster daoMaster = new DaoMaster(db);
				DaoSession daoSession = daoMaster.newSession();
				dictDao = daoSession.getDictDao();
				optionDao = daoSession.getOptionDao();
				provinceDao = daoSession.getProvinceDao();
				cityDao = daoSession.getCityDao();

				// 装载选项字典，结果不作处理
				loadOptions();

				return null;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				// RetrofitError is not logged here. Other errors log their cause's message, or the
				// exception's own message when there is no cause.
				if (!(e instanceof RetrofitError)) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					if (cause != null) {
						Ln.e(cause.getMessage());
					}
				}
			}

			@Override
			protected void onSuccess(Void t) throws Exception {}

			@Override
			protected void onFinally() throws RuntimeException {
				// Runs after success and after failure, so true means the attempt ended, not that
				// Constants.DICTS was set.
				inited = true;
			}
		}.execute();

		// 读取版本名称和渠道
		try {
			PackageManager manager = getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
			this.ver = packageInfo.versionName;

			ApplicationInfo appInfo = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// Bundle.getInt returns 0 when the key is missing or is not an int, so qd becomes
				// "0" then. A channel value of 12 becomes "12".
				qd = appInfo.metaData.getInt("UMENG_CHANNEL") + "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Ln.e(e.getMessage());
		}
	}

	/**
	 * Returns true only when this pid's process name equals the package name. It returns false for
	 * other process names and when the pid is not listed.
	 */
	private boolean validateProcess() {
		String packageName = getPackageName();
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
			if (processInfo.pid == pid) {
				return packageName.equals(processInfo.processName);
			}
		}
		return false;
	}

	/**
	 * 读取Options内容，数据库中没有时通过接口获取并保存
	 * @return 请求失败时返回false
	 * @throws Exception
	 */
	private boolean loadOptions() throws Exception {
		// If any Dict row exists, the dictionary is rebuilt from the database and no request is
		// made.
		List<Dict> dictList = dictDao.loadAll();

		// 判断数据库是否存在Dict数据
		if (dictList.size() > 0) {
			Dictionary dictionary = new Dictionary();
			Class<Dictionary> dictCls = Dictionary.class;
			for (Dict dict : dictList) {
				// Class.getField throws NoSuchFieldException when a stored name has no public
				// field, which ends loadOptions and reaches onException.
				Field field = dictCls.getField(dict.getName());
				if (field != null) {
					field.set(dictionary, dict.getOptions());
				}
			}

			// fill provinces and cities
			dictionary.address = provinceDao.loadAll();

			// Global Option Dictionary
			Constants.DICTS = dictionary;
		} else {
			// 通过接口获取Options
			OptionsResponse dictOptions = restServiceProvider.options();

			// validate response
			RestResponse.Status status = dictOptions.getStatus();
			// Returns before DICTS is set or anything is saved, so the database still has no Dict
			// rows and the next launch requests the options again.
			if (status.getCode() != 200) {
				return false;
			}

			// Global Option Dictionary
			Constants.DICTS = dictOptions.getDicts();

			// save or update dicts from dictionary object in database
			saveOrUpdateDicts(Constants.DICTS);
		}

		return true;
	}

	/**
	 * 保存或更新字典类数据
	 * @param dictionary 要保存的字典
	 * @throws IllegalAccessException
	 */
	private void saveOrUpdateDicts(Dictionary dictionary) throws IllegalAccessException {
		// add or update address
		provinceDao.insertOrReplaceInTx(dictionary.address);
		// Each city receives its province's id before insertion, which links it to the province
		// inserted above.
		for (Province province : dictionary.address) {
			List<City> cities = province.getSubItems();
			for (City city : cities) {
				city.setProvinceId(province.getId());
			}
			cityDao.insertOrReplaceInTx(cities);
		}

		// Picks only public List fields whose single type argument is Option or a supertype of it;
		// a field such as List<Option> hobby is saved as Dict "hobby".
		for (Field field : Dictionary.class.getFields()) {
			Class<?> fieldCls = field.getType();
			Type fieldType = field.getGenericType();
			if (fieldCls.isAssignableFrom(List.class) && fieldType instanceof ParameterizedType) {
				ParameterizedType ptype = (ParameterizedType) fieldType;
				Type[] actualTypes = ptype.getActualTypeArguments();
				if (actualTypes.length == 1 && ((Class<?>) actualTypes[0]).isAssignableFrom(Option.class)) {
					// save dict into database
					Dict dict = new Dict();
					String dictName = field.getName();
					dict.setName(dictName);
					// insertOrReplace lets a save over an existing row with the same key replace
					// it instead of failing.
					dictDao.insertOrReplace(dict);

					// dict has been saved into database, rebuild its List<Option>
					List<Option> options = (List<Option>) field.get(dictionary);
					for (Option option : options) {
						// Stamps each option with its dict's name before the batch insert.
						option.setDictName(dictName);
					}

					// save List<Option> into database
					optionDao.insertOrReplaceInTx(options);
				}
			}
		}
	}

	/**
	 * Callable from any thread; inited is volatile, so the value written when the task ends is
	 * visible here.
	 */
	public boolean hasInited() {
		return inited;
	}
}
