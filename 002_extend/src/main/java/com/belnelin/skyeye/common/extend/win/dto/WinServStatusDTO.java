/*
 * Builds a service status record by reading a process's standard output line by line. Each line
 * that splits on ':' into exactly two parts is routed by its trimmed key to a setter, and numeric
 * fields take the leading number of the value. Unrecognized keys are ignored, as are lines with no
 * colon or with more than one, so any field not seen stays null. Read and wait failures are
 * rethrown as WinServException, and toString renders every field on its own line.
 */
package com.belnelin.skyeye.common.extend.win.dto;

import com.belnelin.skyeye.common.extend.win.consts.WinServStateEnum;
import com.belnelin.skyeye.common.extend.win.exception.WinServException;
import lombok.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Windows服务状态
 */
@Data
public class WinServStatusDTO {

    private String serviceName;

    private Integer type;

    private WinServStateEnum state;

    private Integer win32ExitCode;

    private Integer serviceExitCode;

    private Integer checkpoint;

    private Integer waitHint;

    public static WinServStatusDTO parse(Process p) {
        WinServStatusDTO dto = new WinServStatusDTO();

        // Output is read to the end before waitFor, so the child cannot stall while writing into
        // an unread pipe.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] array = line.split(":");
                if (array.length == 2) {
                    set(dto, array[0].trim(), array[1].trim());
                }
            }
            p.waitFor();
        } catch (IOException ex) {
            throw new WinServException("读取系统服务状态异常：" + ex.getMessage());
        } catch (InterruptedException ex) {
            throw new WinServException("等待查询系统服务结果时发生异常：" + ex.getMessage());
        }

        return dto;
    }

    private static void set(WinServStatusDTO dto, String name, String value) {
        switch (name) {
            case "SERVICE_NAME":
                dto.setServiceName(value);
                break;
            case "TYPE":
                dto.setType(getFirstNumber(value));
                break;
            case "STATE":
                // An unlisted state code becomes UNKNOWN rather than an error.
                dto.setState(WinServStateEnum.parse(getFirstNumber(value)));
                break;
            case "WIN32_EXIT_CODE":
                dto.setWin32ExitCode(getFirstNumber(value));
                break;
            case "SERVICE_EXIT_CODE":
                dto.setServiceExitCode(getFirstNumber(value));
                break;
            case "CHECKPOINT":
                dto.setCheckpoint(getFirstNumber(value));
                break;
            case "WAIT_HINT":
                dto.setWaitHint(getFirstNumber(value));
                break;
            default:
                // do nothing
        }
    }

    /**
     * 从字符串中获取第一个数值
     */
    private static int getFirstNumber(String value) {
        // Hex values parse in base 16, so '0x10' gives 16.
        if (value.startsWith("0x")) {
            return Integer.parseInt(value.substring(2), 16);
        }
        // Otherwise the leading run of digits is used, so '4  RUNNING' gives 4. A value that does
        // not start with a digit leaves endIndex at 0, and Integer.parseInt then throws
        // NumberFormatException, which parse does not catch.
        int endIndex = 0;
        for (; endIndex < value.length(); endIndex++) {
            char c = value.charAt(endIndex);
            if (c < '0' || c > '9') {
                break;
            }
        }
        return Integer.parseInt(value.substring(0, endIndex));
    }

    @Override
    public String toString() {
        return "服务名：" + serviceName + "\n" +
                "类型：" + type + "\n" +
                "状态：" + state + "\n" +
                "系统退出码：" + win32ExitCode + "\n" +
                "服务退出码：" + serviceExitCode + "\n" +
                "检查点：" + checkpoint + "\n" +
                "等待提示：" + waitHint;
    }
}
