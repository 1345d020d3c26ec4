package com.lanvifen.httpRequest;

public interface OnHttpResListener{
    /**
     * 产生失败
     * @param str32Url http地址
     * @param errMsg  错误信息
     * @param what  请求代码
     * @param responseCode 错误代码
     */
    public void doFailure(String str32Url, String errMsg, int what, int responseCode);

    /**
     * 成功返回
     * @param str32Url  Url
     * @param result  返回内容
     * @param what  请求代码
     * @param responseCode  错误状态吗
     */
    public void doSuccess(String str32Url, String result, int what, int responseCode);

    /**
     * 其他错误
     * @param what
     * @param exception
     */

    public void otherError(int what,Throwable exception);

    /**
     * 无网络
     */
    public void noInternet();
}
