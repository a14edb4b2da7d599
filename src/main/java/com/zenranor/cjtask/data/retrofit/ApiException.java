/*
 * Runtime exception whose message is chosen from the error type: "ERROR" maps to a page-parse
 * failure text, and any other type maps to a network failure text.
 */
package com.zenranor.cjtask.data.retrofit;

public class ApiException extends RuntimeException {

    public ApiException(String type) {
        super(getApiExceptionMessage(type));
    }

    /**
     * 由于服务器传递过来的错误信息直接给用户看的话，用户未必能够理解
     * 需要根据错误类型对错误信息进行一个转换，再显示给用户
     */
    private static String getApiExceptionMessage(String type) {
        String message = "";
        // A null type makes the string switch throw NullPointerException before any message is
        // chosen.
        switch (type) {
            case "ERROR":
                message = "ERROR:网页解析失败";
                break;
            default:
                message = "ERROR:网络连接异常";
                break;
        }
        return message;
    }

}
