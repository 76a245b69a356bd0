/*
 * Starts the OSGi host with a temporary file store whose runtime settings ask for three worker
 * threads. It checks that the manage service is registered and that three receive threads appear,
 * then stops the host and waits for the threads to end.
 */
package com.brabelor.elecreco.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.brabelor.elecreco.er.mrapi.DzdzMgr;
import com.brabelor.elecreco.service.IErManageService;
import com.brabelor.framework.launch.HostMain;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.launch.Framework;

/** The host starts the bundle, the activator's thread starts the manager; stopping the host stops it. */
public class ErActivatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hostStartsAndStopsTheManager() throws Exception {
        File global = tmp.newFolder("global");
        // The file store root holds global/runtime.properties, and its elec_max_thread=3 matches
        // the three workers awaited below.
        Files.write(new File(global, "runtime.properties").toPath(), "elec_max_thread=3\n".getBytes());
        System.setProperty("elecreco.filestore", tmp.getRoot().getPath());

        Framework framework = HostMain.start();
        assertNotNull(framework.getBundleContext().getServiceReference(IErManageService.class.getName()));
        assertEquals(3, waitForWorkers(3));   // 应用已启动：激活器线程启动对账总管和接收线程池
        assertFalse(DzdzMgr.newInstence().isConnect());   // 没有 T_D_ER_RELA 行，不连接伺服器

        framework.stop();
        framework.waitForStop(10000);
        assertEquals(0, waitForWorkers(0));
    }

    private static int waitForWorkers(int expected) throws InterruptedException {
        int n = -1;
        // Polls every 100 ms, at most 200 times (about 20 s), counting live threads whose names
        // start with ReviceThread-. It returns the last count, so a timeout shows up as a wrong
        // number in the assertion.
        for (int i = 0; i < 200 && n != expected; i++) {
            Thread.sleep(100);
            n = (int) Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.isAlive() && t.getName().startsWith("ReviceThread-")).count();
        }
        return n;
    }
}
