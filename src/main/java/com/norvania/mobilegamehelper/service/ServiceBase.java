package com.norvania.mobilegamehelper.service;

/*
* 服务基类
* */
public abstract class ServiceBase {
}
