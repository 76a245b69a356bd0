/*
 * Starts the bundle, then starts a background thread that checks this application's context every
 * five seconds. Once the context reports the started state, the thread starts the DzdzMgr instance
 * once and exits. Stopping the bundle interrupts that thread, which ends any wait, and then stops
 * the DzdzMgr instance.
 */
package com.brabelor.elecreco.activator;

import com.brabelor.elecreco.er.mrapi.DzdzMgr;
import com.brabelor.elecreco.service.IErManageService;
import com.brabelor.elecreco.service.impl.ErManageService;
import com.brabelor.framework.api.bundle.BaseApplicationActivator;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.osgi.framework.BundleContext;

public class ErActivator extends BaseApplicationActivator { 
	
	private Logger logger = LogManager.getLogger(ErActivator.class);

	/**
	 * Polling thread created by doStartDzdzMgr. doStop interrupts it, so start must have run
	 * before stop.
	 */
	private Thread th;

	@SuppressWarnings("rawtypes")
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Runs after super.start returns. The DzdzMgr start is handed to a thread, so start itself
		// does not block waiting for the application state.
		doStartDzdzMgr();
	}

	protected void registerBundleOperInterface(BundleContext context) {
	}

	protected void registerManageInterface(BundleContext context) {
		IErManageService manageService = new ErManageService();
		context.registerService(IErManageService.class.getName(), manageService, null);
		
		// Records the interface name on the context found by this activator's class, after the
		// service is registered with OSGi under that same name.
		Context appContext = YssContextFactory.getInstance().getAppContext(this.getClass());
		appContext.setManageInterface(IErManageService.class.getName());
	}

	protected void doStop(BundleContext context) {
		// An interrupt during the five-second sleep ends the loop. If stop comes before the
		// started state is seen, this thread never starts DzdzMgr.
		th.interrupt();
		DzdzMgr.newInstence().stop();
	}

	/**
	 * 启动对账总管
	 */
	private void doStartDzdzMgr() {
		
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				
				// Looked up once. If it is null here, the loop only sleeps and never reads the
				// context again.
				Context appContext = YssContextFactory.getInstance().getAppContext(ErActivator.class);
				
				while (true) {
					try {
						if (appContext != null && appContext.getLocalAppInfo() != null && appContext
								.getLocalAppInfo().getState() == ApplicationState.started) {
							
							//启动对账总管
							DzdzMgr.newInstence().start();
							// Leave after one start, so this thread starts DzdzMgr only once.
							break;
						} else {
							Thread.sleep(5000);
						}
					} catch (InterruptedException e) {
						break;
					} catch (Exception e) {
						// Any other exception, including one thrown by DzdzMgr.start, is logged
						// and the loop tries again after five seconds.
						logger.debug("电子对账启动线程出错：" + e.getMessage(), e);
						try {
							Thread.sleep(5000);
						} catch (InterruptedException ie) {
							break;
						}
					}
				}
			}
		};

		th = new Thread(runnable);
			
		th.start();
	}
}
