/*
 * Controls Windows services through the sc command and then polls their state. Stop and start run
 * sc, wait for it to exit and treat exit code 1060 as a missing service. They then poll
 * queryService each second until the target state appears, the service sits STOPPED with a nonzero
 * Win32 exit code, or time runs out. restartService starts the service only after a successful
 * stop. queryService parses the sc query output into a WinServStatusDTO before checking the exit
 * code.
 */
package com.belnelin.skyeye.common.extend.win.util;

import com.belnelin.skyeye.common.extend.win.consts.WinServ32ExitCodeEnum;
import com.belnelin.skyeye.common.extend.win.consts.WinServStateEnum;
import com.belnelin.skyeye.common.extend.win.dto.WinServStatusDTO;
import com.belnelin.skyeye.common.extend.win.exception.WinServException;

import java.io.IOException;

/**
 * WIN64操作系统相关功能服务类
 */
public class Win64Util {

    /**
     * 重启系统服务
     *
     * @param serviceName 服务名称
     * @param waitSeconds 执行停止或启动指令后等待的最大时间（单位：秒）
     * @return 执行成功返回true，失败返回false（等待超时视为失败！）
     */
    public static boolean restartService(String serviceName, int waitSeconds) {
        // 停止服务
        if (!stopService(serviceName, waitSeconds)) {
            return false;
        }

        // 启动服务
        return startService(serviceName, waitSeconds);
    }

    /**
     * 停止系统服务
     *
     * @param serviceName 服务名称
     * @param waitSeconds 执行停止指令后等待的最大时间（单位：秒）
     * @return 执行成功返回true，失败返回false（等待超时视为失败！）
     */
    public static boolean stopService(String serviceName, int waitSeconds) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sc", "stop", serviceName});

            checkExitAndClose(serviceName, process);

            // 检测服务是否停止完毕
            return waitForState(serviceName, WinServStateEnum.STOPPED, waitSeconds);
        } catch (IOException | InterruptedException ex) {
            // Stop failures propagate as WinServException, so restartService throws rather than
            // returning false for them.
            throw new WinServException("停止服务异常: " + ex.getMessage());
        }
    }

    /**
     * 检测进程的退出码并根据结果抛出异常
     */
    private static void checkExitAndClose(String serviceName, Process process) throws InterruptedException {
        // 检测命令结果
        int exitCode = process.waitFor();
        // Only 1060 is treated as an error here; any other exit code is left for the state polling
        // to judge.
        process.destroy();
        if (exitCode == 1060) {
            throw new WinServException("服务[" + serviceName + "]未安装");
        }
    }

    /**
     * 启动系统服务
     *
     * @param serviceName 服务名称
     * @param waitSeconds 执行启动指令后等待的最大时间（单位：秒）
     * @return 执行成功返回true，失败返回false（等待超时视为失败！）
     */
    public static boolean startService(String serviceName, int waitSeconds) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sc", "start", serviceName});

            checkExitAndClose(serviceName, process);

            // 检测服务是否启动完毕
            return waitForState(serviceName, WinServStateEnum.RUNNING, waitSeconds);
        } catch (IOException | InterruptedException ex) {
            // Only IO and interrupt failures become false here; a WinServException from
            // checkExitAndClose or from the polling still propagates.
            System.err.println("启动服务异常: " + ex.getMessage());
            return false;
        }
    }

    /**
     * 查询系统服务状态
     *
     * @param serviceName 服务名称
     * @return 服务当前状态
     */
    public static WinServStatusDTO queryService(String serviceName) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sc", "query", serviceName});
            // Output is consumed before checkExitAndClose waits for exit. For a missing service,
            // the parsed result is discarded and the exception is thrown instead.
            WinServStatusDTO statusDTO = WinServStatusDTO.parse(process);

            checkExitAndClose(serviceName, process);

            return statusDTO;
        } catch (IOException ex) {
            throw new WinServException("查询系统服务状态时发生异常：" + ex.getMessage());
        } catch (InterruptedException ex) {
            throw new WinServException("查询系统服务状态时被打断睡眠：" + ex.getMessage());
        }
    }

    /**
     * 检测系统服务状态
     *
     * @param serviceName 服务名称
     * @param expectState 预期状态
     * @param waitSeconds 最多等待（秒）
     */
    private static boolean waitForState(String serviceName, WinServStateEnum expectState, int waitSeconds) {
        // 每秒检测一次服务是否达到预期状态
        for (int i = 0; i < waitSeconds; i++) {
            try {
                Thread.sleep(1000);
                WinServStatusDTO statusDTO = queryService(serviceName);
                if (statusDTO.getState() == expectState) {
                    return true;
                } else if (isServiceFailed(statusDTO)) {
                    // 系统退出码不为0，认为操作失败！
                    System.err.println("服务进入失败状态: " + statusDTO);
                    return false;
                }
            } catch (InterruptedException ex) {
                throw new WinServException("查询系统服务状态时被打断睡眠：" + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * 检测系统服务是否启动失败
     */
    private static boolean isServiceFailed(WinServStatusDTO status) {
        // A STOPPED state with a null exit code, meaning the line was absent, is not a failure.
        // When the target is STOPPED, the equality check above matches first.
        return status.getState() == WinServStateEnum.STOPPED &&
                status.getWin32ExitCode() != null && status.getWin32ExitCode() != WinServ32ExitCodeEnum.NORMAL.getCode();
    }
}
