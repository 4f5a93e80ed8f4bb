/*
 * Keeps one process-wide holder for the logged-in FUsers. The user is saved with Java
 * serialization to a private app file and read back by a background task in init, so init must run
 * before getUser can return a stored user. setUser saves the user, and setLoginExpired clears it
 * and deletes the file. It also holds weak references to the current activity and fragment, so
 * onUserExpired can tell whichever of them is showing.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.OtherUtils;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.FUsers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

/** 已登录用户信息管理 */
public class UserManager
{
	private static final String	FILE_NAME		= "user.o";

	/**
	 * Code passed to the fragment; it grows by one only when a different fragment class is
	 * notified.
	 */
	private static int			expiredFGCode	= 0;
	/**
	 * Class name of the fragment notified last; null until the first notification.
	 */
	private static String		FgName			= null;

	private static int			expiredACCode	= 0;

	private static String		AcName			= null;

	/**
	 * While set, isLogin returns false even if user is non-null.
	 */
	private boolean				isLoginExpired;

	public static synchronized void setActiveAC(BaseActivity ac)
	{
		activeAC = new WeakReference<BaseActivity>(ac);
	}

	public static synchronized void setActiveFragment(BaseFragment fg)
	{
		activeFragment = new WeakReference<BaseFragment>(fg);
	}

	/** 通知用户界面用户过期 */
	public static void onUserExpired()
	{
		if (activeFragment != null)
		{
			BaseFragment fg = activeFragment.get();

			if (fg != null && fg.isThisShowing())
			{
				String cur = fg.getClass().getName();

				// Example: fragments A, A, B notified in turn receive codes 1, 1, 2; repeated
				// expiries on one screen share a code.
				if (FgName == null || !FgName.equals(cur))
				{
					FgName = cur;
					expiredFGCode++;
				}

				fg.onUserExpired(expiredFGCode);
			}
		}

		if (activeAC != null)
		{
			BaseActivity ac = activeAC.get();

			if (ac != null && ac.isThisShowing())
			{
				String cur = ac.getClass().getName();

				if (AcName == null || !AcName.equals(cur))
				{
					AcName = cur;
					expiredACCode++;
				}

				ac.onUserExpired(expiredACCode);
			}
		}
	}

	private static UserManager		instance;
	private static WeakReference<BaseActivity>	activeAC;
	private static WeakReference<BaseFragment>	activeFragment;

	private UserManager()
	{

	}

	/**
	 * Lazy creation with no locking.
	 */
	public static UserManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserManager();
		}

		return instance;
	}

	public static boolean isLoginS()
	{
		return UserManager.getInstance().isLogin();
	}

	public FUsers getUser()
	{
		return user;
	}

	private FUsers user;

	public static void init(final Context context)
	{
		// Creates the instance first, because the background task writes into instance.user.
		getInstance();

		new ResultAsyncTask<Void>()
		{
			@Override
			protected Void doInBackground(Void... arg0)
			{
				ObjectInputStream ois = null;
				FileInputStream fis = null;

				try
				{
					fis = context.openFileInput(FILE_NAME);
					ois = new ObjectInputStream(fis);
					// The file must hold one serialized FUsers; anything else is logged and
					// ignored.
					Object obj = ois.readObject();

					JLog.e("read user::" + obj);

					if (obj instanceof FUsers)
					{
						instance.user = (FUsers) obj;
					}
					else
					{
						JLog.e("read user the obj is not user instance");
					}

				}
				catch (FileNotFoundException e)
				{
					// Reached on a first run with no saved file; user stays null.
					e.printStackTrace();
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs on success and failure so neither stream stays open.
					OtherUtils.close(ois, fis);
				}

				return null;
			}
		}.ex();
	}

	public synchronized static void saveLogin(Context context)
	{
		if (instance != null && instance.user != null)
		{
			new ResultAsyncTask<Void>(context, "UserManager")
			{
				@Override
				protected Void doInBackground(Void... arg0)
				{
					// The context comes through the task constructor; obj is cleared after
					// writing.
					Context context = (Context) obj;

					FileOutputStream fos = null;
					ObjectOutputStream oos = null;
					try
					{
						fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
						oos = new ObjectOutputStream(fos);
						// Writes the user held when the task runs, not when it was scheduled.
						oos.writeObject(instance.user);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						OtherUtils.close(oos, fos);
					}

					obj = null;
					return null;
				}
			}.ex();
		}
	}

	public synchronized void delUserCache(final Context context)
	{
		// A null context skips deletion; setLoginExpired passes null when no activity is tracked
		// or it was collected.
		if (context == null)
		{
			return;
		}
		new ResultAsyncTask<Void>()
		{

			@Override
			protected Void doInBackground(Void... arg0)
			{
				File file = context.getFileStreamPath(UserManager.FILE_NAME);

				if (file != null)
				{
					JLog.e("file " + file.exists());
					// The result of delete is not checked.
					file.delete();
				}

				return null;
			}
		}.ex();
	}

	public boolean isLogin()
	{
		return user != null && !isLoginExpired;
	}

	public UserManager setUser(Context context, FUsers user)
	{
		this.user = user;
		isLoginExpired = false;
		// A null user makes saveLogin write nothing.
		saveLogin(context);

		return this;
	}

	public UserManager setLoginExpired(boolean expired)
	{
		isLoginExpired = expired;

		// Deletes the file before user is nulled, since the check needs the old user.
		if (expired && user != null)
		{
			delUserCache(activeAC != null ? activeAC.get() : null);
		}

		// Passing false only clears the flag and keeps the user.
		if (expired)
		{
			user = null;
		}

		return this;
	}

	public String getToken()
	{
		// Returns null when there is no user or the login has expired.
		if (isLogin())
		{
			return user.getToken();
		}

		return null;
	}
}
