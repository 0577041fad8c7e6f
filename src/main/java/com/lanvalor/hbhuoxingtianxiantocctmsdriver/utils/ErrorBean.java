package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

// 请求失败: 服务器返回的 msg, 或连接失败的说明
public class ErrorBean {
    public String msg;

    public ErrorBean(String msg) {
        this.msg = msg;
    }
}
