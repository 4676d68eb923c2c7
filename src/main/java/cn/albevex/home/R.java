package cn.albevex.home;

public final class R {
}
