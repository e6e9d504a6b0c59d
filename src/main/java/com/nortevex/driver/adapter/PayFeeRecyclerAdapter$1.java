package com.nortevex.driver.adapter;
