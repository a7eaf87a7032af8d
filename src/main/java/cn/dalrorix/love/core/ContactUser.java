package cn.dalrorix.love.core;

public class ContactUser extends UserBrief {
}
