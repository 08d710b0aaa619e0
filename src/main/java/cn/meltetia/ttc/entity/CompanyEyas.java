package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldStrategy;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper=false)
@Accessors(chain = true)
public class CompanyEyas extends AuthorityModel<CompanyEyas> {

    private static final long serialVersionUID = 1L;

	@TableId(value = "id", type = IdType.AUTO)
	private   Long id ;
	private   Long companyid ;
	private  Integer iseyas ;
	/**
	 * The IGNORED strategy writes this column even when it is null, so an update can clear the
	 * date.
	 */
	@TableField(strategy = FieldStrategy.IGNORED)
	private   Date recognizedate ;
	private   String node ;
	private   Date createtime ;
	private   String reqId ;

	@TableField(exist = false)
	private   String tablename="company_eyas" ;
	@TableField(exist = false)
	private   Integer tablecode ;

	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
