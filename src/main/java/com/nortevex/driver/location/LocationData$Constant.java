package com.nortevex.driver.location;
