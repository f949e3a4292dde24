package com.weldeto.petrochemical.wxapi;

/**
 * Posted on EventBus when WeChat returns to the app from the mini program.
 */
public class WxEvent {
}
