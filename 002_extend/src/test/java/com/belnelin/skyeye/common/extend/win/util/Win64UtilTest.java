/*
 * Tests Win64Util's start, restart and query of Windows services. install prepares each service as
 * a file in the folder named by the SC_SERVICES_DIR environment variable. The tests check that
 * queryService fills every field of WinServStatusDTO, that a failed start returns false, and that
 * the recorded exit code shows up in the query.
 */
package com.belnelin.skyeye.common.extend.win.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnelin.skyeye.common.extend.win.consts.WinServStateEnum;
import com.belnelin.skyeye.common.extend.win.dto.WinServStatusDTO;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Runs against the sc stand-in of stubs/, which the build puts first on PATH.
 */
class Win64UtilTest {

    /**
     * Writes the state text under the service's name, creating the folder first. Files.write
     * replaces an existing file, so each test sets its own state.
     */
    private static void install(String name, String state) throws IOException {
        File dir = new File(System.getenv("SC_SERVICES_DIR"));
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), state.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void restartOfAnInstalledServiceEndsRunning() throws IOException {
        install("Spooler", "4 0");
        assertTrue(Win64Util.restartService("Spooler", 5));
        assertEquals(WinServStateEnum.RUNNING, Win64Util.queryService("Spooler").getState());
    }

    @Test
    void aServiceWhoseStartFailsGivesFalse() throws IOException {
        // The second number, 1053, is what the query later reports back as the Win32 exit code.
        install("Broken", "1 1053");
        assertFalse(Win64Util.startService("Broken", 5));
        assertEquals(1053, Win64Util.queryService("Broken").getWin32ExitCode());
    }

    @Test
    void queryParsesEveryField() throws IOException {
        // The test pairs "1 0" with a query result of STOPPED and all counters at zero.
        install("Idle", "1 0");
        WinServStatusDTO status = Win64Util.queryService("Idle");
        assertEquals("Idle", status.getServiceName());
        assertEquals(10, status.getType());
        assertEquals(WinServStateEnum.STOPPED, status.getState());
        assertEquals(0, status.getWin32ExitCode());
        assertEquals(0, status.getServiceExitCode());
        assertEquals(0, status.getCheckpoint());
        assertEquals(0, status.getWaitHint());
    }
}
