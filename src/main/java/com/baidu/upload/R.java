package com.baidu.upload;

public final class R {
}
