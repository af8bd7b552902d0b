/*
 * A Page subclass whose setters write pageCurrent and pageSize straight into the inherited current
 * and size fields.
 */
package com.belnelin.skyeye.common.extend.dto;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

public class PageDTO extends Page {
	public void setPageCurrent(Integer pageCurrent) {
		super.current = pageCurrent;
	}

	public void setPageSize(Integer pageSize) {
		super.size = pageSize;
	}
	
	
}
