package com.tornerex.bzjzenyang.beans;

public class BranchBean {
}
